// Stand-in for the verify (查验) service client model com.calnelor.phoenix.verify.client.model.MsVerifyRequest (发票查验请求).
package com.calnelor.phoenix.verify.client.model;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class MsVerifyRequest {
    private String invoiceNo;
    private String invoiceCode;
    private String paperDrewDate;
    private BigDecimal amountWithoutTax;
    private BigDecimal amountWithTax;
    private String sellerTaxNo;
    private String checkCode;
    private Long operatorId;
    private String operatorName;
    private Long groupId;
    /** 查验来源 */
    private Integer verifyOrig;

    public MsVerifyRequest invoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
        return this;
    }

    public MsVerifyRequest invoiceCode(String invoiceCode) {
        this.invoiceCode = invoiceCode;
        return this;
    }

    public MsVerifyRequest paperDrewDate(String paperDrewDate) {
        this.paperDrewDate = paperDrewDate;
        return this;
    }

    public MsVerifyRequest amountWithoutTax(BigDecimal amountWithoutTax) {
        this.amountWithoutTax = amountWithoutTax;
        return this;
    }

    public MsVerifyRequest amountWithTax(BigDecimal amountWithTax) {
        this.amountWithTax = amountWithTax;
        return this;
    }

    public MsVerifyRequest sellerTaxNo(String sellerTaxNo) {
        this.sellerTaxNo = sellerTaxNo;
        return this;
    }

    public MsVerifyRequest checkCode(String checkCode) {
        this.checkCode = checkCode;
        return this;
    }
}
