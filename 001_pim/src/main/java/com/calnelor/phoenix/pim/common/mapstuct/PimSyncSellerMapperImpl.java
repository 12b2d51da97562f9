/*
 * Builds a RedBean from any of the three seller-channel mains. The direct mapping copies the
 * original invoice code, the original invoice number and the red notification number, and converts
 * the amount through BaseMapper. The manual and extract mappings reuse the direct mapping
 * unchanged.
 */
package com.calnelor.phoenix.pim.common.mapstuct;

import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerDirectMain;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerExtractMain;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerManualMain;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PimSyncSellerMapperImpl implements PimSyncSellerMapper {

    /**
     * Must be injected by Spring; without it, the amount conversion throws for every non-null
     * source.
     */
    @Autowired
    private BaseMapper baseMapper;

    @Override
    public PimSyncSellerMapper.RedBean sellerDirectToRedBean(MsPimInvoiceSyncSellerDirectMain sellerDirectMain) {
        if ( sellerDirectMain == null ) {
            return null;
        }

        PimSyncSellerMapper.RedBean redBean = new PimSyncSellerMapper.RedBean();

        redBean.setOriginInvoiceCode( sellerDirectMain.getOriginInvoiceCode() );
        redBean.setOriginInvoiceNo( sellerDirectMain.getOriginInvoiceNo() );
        redBean.setAmountWithTax( baseMapper.mapDecimal( sellerDirectMain.getAmountWithTax() ) );
        redBean.setRedNotificationNo( sellerDirectMain.getRedNotificationNo() );

        return redBean;
    }

    @Override
    public PimSyncSellerMapper.RedBean sellerManualToRedBean(MsPimInvoiceSyncSellerManualMain sellerManualMain) {
        // Passing the manual main straight to the direct mapping compiles only because its type is
        // assignable to MsPimInvoiceSyncSellerDirectMain. As a result, equal field values always
        // produce equal beans.
        return sellerDirectToRedBean( sellerManualMain );
    }

    @Override
    public PimSyncSellerMapper.RedBean sellerExtractToRedBean(MsPimInvoiceSyncSellerExtractMain sellerExtractMain) {
        return sellerDirectToRedBean( sellerExtractMain );
    }
}
