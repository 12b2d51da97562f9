/*
 * Request to ship an invoice. It carries the invoice itself, both trading parties, a description
 * of the goods, and the sender and receiver with the full delivery address.
 */
package com.calnelor.phoenix.pim.bean;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 推送物流（购方寄出发票给销方）
 */
@Data
public class PushLogisticsBean {
    /**
     * The invoice being shipped: code, number, type, issue date and the three amounts, plus the
     * business number and the image link.
     */
    private String invoiceNo;
    private String invoiceCode;
    private String invoiceType;
    private String paperDrewDate;
    private BigDecimal amountWithTax;
    private BigDecimal amountWithoutTax;
    private BigDecimal taxAmount;
    private String bussinessNo;
    private String invoiceUrl;
    /**
     * The purchaser and seller blocks mirror each other: name, tax number, number, address and
     * phone.
     */
    private String purchaserName;
    private String purchaserTaxNo;
    private String purchaserNo;
    private String purchaserAddress;
    private String purchaserTel;
    private String sellerName;
    private String sellerTaxNo;
    private String sellerNo;
    private String sellerAddress;
    private String sellerTel;
    /**
     * 物品名称
     */
    private String goodsName;
    /**
     * 物品来源
     */
    private Integer goodsOrig;
    /**
     * 物品类型
     */
    private Integer goodsType;
    private String goodsUrl;
    /**
     * 寄件方角色
     */
    private Integer senderRole;
    /**
     * Sender and receiver are each identified by group, organisation and company ids, with a
     * company name and tax number. The receiver also has a contact name, a phone and an address
     * split into province, city, district and street.
     */
    private Long senderGroupId;
    private Long senderOrgId;
    private Long senderCompanyId;
    private String senderCompanyName;
    private String senderTaxNo;
    private Long receiverGroupId;
    private Long receiverOrgId;
    private Long receiverCompanyId;
    private String receiverCompanyName;
    private String receiverTaxNo;
    private String receiverName;
    private String receiverTel;
    private String receiverProvince;
    private String receiverCity;
    private String receiverDistrict;
    private String receiverAddr;
}
