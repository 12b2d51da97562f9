package com.calnelor.phoenix.pim.common.mapstuct;

import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerDirectMain;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerExtractMain;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerManualMain;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PimSyncSellerMapperImpl implements PimSyncSellerMapper {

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
        if ( sellerManualMain == null ) {
            return null;
        }

        PimSyncSellerMapper.RedBean redBean = new PimSyncSellerMapper.RedBean();

        redBean.setOriginInvoiceCode( sellerManualMain.getOriginInvoiceCode() );
        redBean.setOriginInvoiceNo( sellerManualMain.getOriginInvoiceNo() );
        redBean.setAmountWithTax( baseMapper.mapDecimal( sellerManualMain.getAmountWithTax() ) );
        redBean.setRedNotificationNo( sellerManualMain.getRedNotificationNo() );

        return redBean;
    }

    @Override
    public PimSyncSellerMapper.RedBean sellerExtractToRedBean(MsPimInvoiceSyncSellerExtractMain sellerExtractMain) {
        if ( sellerExtractMain == null ) {
            return null;
        }

        PimSyncSellerMapper.RedBean redBean = new PimSyncSellerMapper.RedBean();

        redBean.setOriginInvoiceCode( sellerExtractMain.getOriginInvoiceCode() );
        redBean.setOriginInvoiceNo( sellerExtractMain.getOriginInvoiceNo() );
        redBean.setAmountWithTax( baseMapper.mapDecimal( sellerExtractMain.getAmountWithTax() ) );
        redBean.setRedNotificationNo( sellerExtractMain.getRedNotificationNo() );

        return redBean;
    }
}
