// Stand-in for the auth (认证) service client model com.calnelor.phoenix.auth.client.model.MsInvoiceElementRequest (国税底账要素查询).
package com.calnelor.phoenix.auth.client.model;

import lombok.Data;

@Data
public class MsInvoiceElementRequest {
    private String invoiceCode;
    private String invoiceNo;
}
