// Stand-in for the verify (查验) service client model com.calnelor.phoenix.verify.client.model.MsVryNineEleResult (查验九要素).
package com.calnelor.phoenix.verify.client.model;

import lombok.Data;

@Data
public class MsVryNineEleResult {
    private Integer code;
    private String message;
    private VryNineEle result;

    @Data
    public static class VryNineEle {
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
