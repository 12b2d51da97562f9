package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

/**
 * 发票下发结果基础信息
 */
@Data
public class PimDistributeBaseBean {

    /**
     * 发票ID
     */
    private Long id;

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
     * 原发票号码
     */
    private String originInvoiceNo;

    /**
     * 原发票代码
     */
    private String originInvoiceCode;

    /**
     * 发票状态
     */
    private Integer status;

    /**
     * 不含税金额
     */
    private String amountWithoutTax;

    /**
     * 税额
     */
    private String taxAmount;

    /**
     * 含税金额
     */
    private String amountWithTax;

    /**
     * 税率
     */
    private String taxRate;

    /**
     * 开票日期
     */
    private String paperDrewDate;

    /**
     * 购方名称
     */
    private String purchaserName;

    /**
     * 购方税号
     */
    private String purchaserTaxNo;

    /**
     * 购方集团ID
     */
    private Long purchaserGroupId;

    /**
     * 销方名称
     */
    private String sellerName;

    /**
     * 销方税号
     */
    private String sellerTaxNo;

    /**
     * 销方集团ID
     */
    private Long sellerGroupId;

    /**
     * 集团标识
     */
    private String groupFlag;

    /**
     * 特殊发票标识
     */
    private Integer specialInvoiceFlag;

    /**
     * 销货清单标识
     */
    private Integer saleListFlag;

    /**
     * 购方地址
     */
    private String purchaserAddress;

    /**
     * 购方电话
     */
    private String purchaserTel;

    /**
     * 购方地址电话
     */
    private String purchaserAddrTel;

    /**
     * 购方开户行
     */
    private String purchaserBankName;

    /**
     * 购方银行账号
     */
    private String purchaserBankAccount;

    /**
     * 购方开户行及账号
     */
    private String purchaserBankNameAccount;

    /**
     * 销方地址
     */
    private String sellerAddress;

    /**
     * 销方电话
     */
    private String sellerTel;

    /**
     * 销方地址电话
     */
    private String sellerAddrTel;

    /**
     * 销方开户行
     */
    private String sellerBankName;

    /**
     * 销方银行账号
     */
    private String sellerBankAccount;

    /**
     * 销方开户行及账号
     */
    private String sellerBankNameAccount;

    /**
     * 收款人
     */
    private String cashierName;

    /**
     * 复核人
     */
    private String checkerName;

    /**
     * 开票人
     */
    private String invoicerName;

    /**
     * 发票PDF地址
     */
    private String pdfUrl;

    /**
     * 客户编号
     */
    private String customerNo;

    /**
     * 备注
     */
    private String remark;

    /**
     * 更新时间
     */
    private String updateTime;
}
