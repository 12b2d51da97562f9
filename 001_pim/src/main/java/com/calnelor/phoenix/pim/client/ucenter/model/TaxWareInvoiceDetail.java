/*
 * One line item of a full-element reply. As on the main record, quantity, price, amounts and tax
 * rate are all kept as strings.
 */
package com.calnelor.phoenix.pim.client.ucenter.model;

import lombok.Data;

/**
 * 税件发票全要素：发票明细
 */
@Data
public class TaxWareInvoiceDetail {

    private String cargoName;

    private String itemSpec;

    private String quantityUnit;

    private String quantity;

    private String unitPrice;

    private String amountWithoutTax;

    private String taxRate;

    private String taxAmount;

    private String amountWithTax;

    private String goodsTaxNo;
}
