/*
 * Builds an MsInvoiceAllElementRequest from a TaxWareInvoiceModel by copying only the invoice code
 * and invoice number. A null model yields null rather than an empty request, so callers must check
 * the result.
 */
package com.calnelor.phoenix.pim.common.mapstuct;

import com.calnelor.phoenix.pim.client.ucenter.model.MsInvoiceAllElementRequest;
import com.calnelor.phoenix.pim.sqs.janus.model.TaxWareInvoiceModel;

import org.springframework.stereotype.Component;

@Component
public class MsResultResponseMapperImpl implements MsResultResponseMapper {

    @Override
    public MsInvoiceAllElementRequest map(TaxWareInvoiceModel taxWareInvoiceModel) {
        if ( taxWareInvoiceModel == null ) {
            return null;
        }

        MsInvoiceAllElementRequest msInvoiceAllElementRequest = new MsInvoiceAllElementRequest();

        // Only these two identifiers are carried over; any other request field keeps the value its
        // no-arg constructor gives it.
        msInvoiceAllElementRequest.setInvoiceCode( taxWareInvoiceModel.getInvoiceCode() );
        msInvoiceAllElementRequest.setInvoiceNo( taxWareInvoiceModel.getInvoiceNo() );

        return msInvoiceAllElementRequest;
    }
}
