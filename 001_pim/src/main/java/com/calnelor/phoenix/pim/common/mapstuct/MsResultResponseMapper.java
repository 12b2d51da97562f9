/*
 * MapStruct mapper, registered as a Spring bean, that copies a tax-ware invoice model into the
 * all-element query request.
 */
package com.calnelor.phoenix.pim.common.mapstuct;

import com.calnelor.phoenix.pim.client.ucenter.model.MsInvoiceAllElementRequest;
import com.calnelor.phoenix.pim.sqs.janus.model.TaxWareInvoiceModel;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface MsResultResponseMapper {

    MsInvoiceAllElementRequest map(TaxWareInvoiceModel taxWareInvoiceModel);
}
