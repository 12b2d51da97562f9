// Stand-in for the invoice pool core model com.calnelor.invoice.core.vo.PurchaserInvoiceItemVO (中台发票池进项发票明细).
package com.calnelor.invoice.core.vo;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class PurchaserInvoiceItemVO {
    private Long id;
    private String invoiceCode;
    private String invoiceNo;
    private String cargoName;
    private String itemSpec;
    private String quantityUnit;
    private String quantity;
    private String unitPrice;
    private BigDecimal amountWithoutTax;
    private String taxRate;
    private BigDecimal taxAmount;
    private BigDecimal amountWithTax;
    private String goodsTaxNo;
}
