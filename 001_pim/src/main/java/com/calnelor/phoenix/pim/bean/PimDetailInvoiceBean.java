/*
 * Flat row joining one invoice line item with fields of the invoice it belongs to, used for
 * line-level export.
 */
package com.calnelor.phoenix.pim.bean;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 发票明细及所属发票信息（明细导出）
 */
@Data
public class PimDetailInvoiceBean {
    /**
     * 明细ID
     */
    private Long itemId;
    /**
     * invoiceId links the line to its invoice, so several rows can share one invoiceId and repeat
     * the same header values.
     */
    private Long invoiceId;
    private String invoiceNo;
    private String invoiceCode;
    private String invoiceType;
    private String paperDrewDate;
    private String purchaserName;
    private String purchaserTaxNo;
    private String sellerName;
    private String sellerTaxNo;
    private Integer authStatus;
    private Integer chargeUpStatus;
    private String cargoCode;
    private String cargoName;
    private String itemSpec;
    private String quantityUnit;
    /**
     * Quantity and unit price are BigDecimal, but taxRate is text, so any arithmetic on the rate
     * needs parsing first.
     */
    private BigDecimal quantity;
    private BigDecimal unitPrice;
    /**
     * 明细税率、金额、税额
     */
    private String taxRate;
    private BigDecimal amountWithoutTax;
    private BigDecimal taxAmount;
    private BigDecimal amountWithTax;
    private String goodsTaxNo;
    private String taxItem;
}
