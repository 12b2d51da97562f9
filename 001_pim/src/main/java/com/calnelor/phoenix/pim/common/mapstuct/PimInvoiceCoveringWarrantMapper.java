/*
 * Declares the conversion of a customs payment form into a covering-warrant entity. BaseMapper
 * supplies the conversion for the amount fields.
 */
package com.calnelor.phoenix.pim.common.mapstuct;

import com.calnelor.phoenix.pim.client.ucenter.model.TaxWareCustomsPaymentForm;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCoveringWarrantEntity;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring", uses = {BaseMapper.class})
public interface PimInvoiceCoveringWarrantMapper {

    PimInvoiceCoveringWarrantEntity mapEntity(TaxWareCustomsPaymentForm taxWareCustomsPaymentForm);
}
