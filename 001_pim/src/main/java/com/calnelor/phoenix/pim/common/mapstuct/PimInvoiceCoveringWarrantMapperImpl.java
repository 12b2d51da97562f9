/*
 * Fills a covering-warrant entity from a customs payment form. It copies five fields directly and
 * passes the two tax amount fields through the injected BaseMapper.
 */
package com.calnelor.phoenix.pim.common.mapstuct;

import com.calnelor.phoenix.pim.client.ucenter.model.TaxWareCustomsPaymentForm;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCoveringWarrantEntity;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PimInvoiceCoveringWarrantMapperImpl implements PimInvoiceCoveringWarrantMapper {

    /**
     * Injected by Spring, so this mapper must be obtained as a bean. Constructing it directly
     * leaves baseMapper null, and the first non-null form then throws a NullPointerException at
     * the effective tax amount line.
     */
    @Autowired
    private BaseMapper baseMapper;

    @Override
    public PimInvoiceCoveringWarrantEntity mapEntity(TaxWareCustomsPaymentForm taxWareCustomsPaymentForm) {
        if ( taxWareCustomsPaymentForm == null ) {
            return null;
        }

        PimInvoiceCoveringWarrantEntity pimInvoiceCoveringWarrantEntity = new PimInvoiceCoveringWarrantEntity();

        // Only the effective tax amount and the tax amount go through mapDecimal. The other five
        // fields are copied as the form returns them.
        pimInvoiceCoveringWarrantEntity.setEffectiveTaxAmount( baseMapper.mapDecimal( taxWareCustomsPaymentForm.getEffectiveTaxAmount() ) );
        pimInvoiceCoveringWarrantEntity.setIsCheck( taxWareCustomsPaymentForm.getIsCheck() );
        pimInvoiceCoveringWarrantEntity.setIssuingDate( taxWareCustomsPaymentForm.getIssuingDate() );
        pimInvoiceCoveringWarrantEntity.setManageStatus( taxWareCustomsPaymentForm.getManageStatus() );
        pimInvoiceCoveringWarrantEntity.setTaxAmount( baseMapper.mapDecimal( taxWareCustomsPaymentForm.getTaxAmount() ) );
        pimInvoiceCoveringWarrantEntity.setTaxBillNo( taxWareCustomsPaymentForm.getTaxBillNo() );
        pimInvoiceCoveringWarrantEntity.setTaxPeriod( taxWareCustomsPaymentForm.getTaxPeriod() );

        return pimInvoiceCoveringWarrantEntity;
    }
}
