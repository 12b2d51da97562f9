// Stand-in for the auth (认证) service client model com.calnelor.phoenix.auth.client.model.MsInvoiceElementResponse (国税底账发票要素).
package com.calnelor.phoenix.auth.client.model;

import lombok.Data;

@Data
public class MsInvoiceElementResponse {
    private Integer code;
    private String message;
    private InvoiceElement result;

    @Data
    public static class InvoiceElement {
        private String invoiceCode;
        private String invoiceNo;
        private String paperDrewDate;
        private String purchaserTaxNo;
        private String sellerTaxNo;
        private String amountWithoutTax;
        private String taxAmount;
        private String amountWithTax;
        private String checkCode;
        private String cipherText;
        private String machineCode;
        /** 发票状态 */
        private Integer status;
    }
}
