package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 对公单据下的发票
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsPublicBillInvoice {
    /**
     * 发票ID
     */
    private Long invoiceId;

    /**
     * 发票类型
     */
    private String invoiceType;

    /**
     * 发票号码
     */
    private String invoiceNo;

    /**
     * 发票代码
     */
    private String invoiceCode;

    /**
     * 发票状态
     */
    private Integer status;

    /**
     * 购方名称
     */
    private String purchaserName;

    /**
     * 购方税号
     */
    private String purchaserTaxNo;

    /**
     * 销方名称
     */
    private String sellerName;

    /**
     * 销方税号
     */
    private String sellerTaxNo;

    /**
     * 税率
     */
    private String taxRate;

    /**
     * 不含税金额
     */
    private String amountWithoutTax;

    /**
     * 税额
     */
    private String taxAmount;

    /**
     * 价税合计
     */
    private String amountWithTax;

    /**
     * 开票日期
     */
    private String paperDrewDate;

    /**
     * 认证状态
     */
    private Integer authStatus;

    /**
     * 占用金额
     */
    private BigDecimal occupationAmount;

    /**
     * 剩余可占用金额
     */
    private String residueOccupationAmount;

    /**
     * 占用税额
     */
    private String occupationTaxAmount;

    /**
     * 销方地址及电话
     */
    private String sellerAddrTel;

    /**
     * 销方银行账号
     */
    private String sellerBankAccount;
}
