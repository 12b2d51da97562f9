/*
 * Main record of a full-element reply. Every field is a String, including amounts, status and the
 * drawing date, so these values need converting before any arithmetic or comparison. PimBeanUtil's
 * conversion, for example, turns them into BigDecimal or Date when copying into typed beans.
 */
package com.calnelor.phoenix.pim.client.ucenter.model;

import lombok.Data;

/**
 * 税件发票全要素：发票主信息
 */
@Data
public class TaxWareInvoice {

    private String invoiceCode;

    private String invoiceNo;

    private String allElectricInvoiceNo;

    private String invoiceType;

    private String paperDrewDate;

    private String status;

    private String amountWithoutTax;

    private String taxAmount;

    private String amountWithTax;

    private String purchaserName;

    private String purchaserTaxNo;

    private String purchaserAddrTel;

    private String purchaserBankInfo;

    private String sellerName;

    private String sellerTaxNo;

    private String sellerAddrTel;

    private String sellerBankInfo;

    private String machineCode;

    private String checkCode;

    private String cipherText;

    private String cashierName;

    private String checkerName;

    private String invoicerName;

    private String remark;

    /** 特殊票种 06、18 */
    private String specialType;

    /** 是否有销货清单 0否 1是 */
    private String isSaleList;
}
