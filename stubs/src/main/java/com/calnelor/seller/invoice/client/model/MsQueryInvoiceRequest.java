// Stand-in for the seller invoice (销项) client model com.calnelor.seller.invoice.client.model.MsQueryInvoiceRequest (销项发票查询).
package com.calnelor.seller.invoice.client.model;

import lombok.Data;

@Data
public class MsQueryInvoiceRequest {
    private String invoiceCode;
    private String invoiceNo;
}
