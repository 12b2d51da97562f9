// Stand-in for the recog (识别) service api model com.calnelor.phoenix.recog.api.model.file.MsRecogPimInvoiceFileInfo (影像识别发票要素).
package com.calnelor.phoenix.recog.api.model.file;

import lombok.Data;

@Data
public class MsRecogPimInvoiceFileInfo {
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
