/*
 * Holds one line item of a seller invoice as a plain data bean, keeping codes, quantities, prices,
 * tax and discount amounts, toll details and flags as unparsed strings, with only the row number
 * typed as an Integer.
 */
package com.calnelor.phoenix.pim.bean;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over all fields, with no
 * validation or conversion, so any value, including null or a non-numeric amount, is stored as
 * given and must be checked by whoever reads it; the boxed rowNum field can also be null.
 */
@Data
public class MsPimInvoiceSyncSellerInvoiceDetail {

    /**
     * 商品编码
     */
    private String cargoCode;

    /**
     * 商品名称
     */
    private String cargoName;

    /**
     * 规格型号
     */
    private String itemSpec;

    /**
     * 单位
     */
    private String quantityUnit;

    /**
     * 数量
     */
    private String quantity;

    /**
     * 税率
     */
    private String taxRate;

    /**
     * 不含税单价
     */
    private String unitPrice;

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
     * 折扣不含税金额
     */
    private String discountWithoutTax;

    /**
     * 折扣税额
     */
    private String discountTax;

    /**
     * 折扣含税金额
     */
    private String discountWithTax;

    /**
     * 折扣率
     */
    private String discountRate;

    /**
     * 税收分类编码
     */
    private String taxItem;

    /**
     * 税收分类编码的版本号
     */
    private String goodsNoVer;

    /**
     * 税收分类编码
     */
    private String goodsTaxNo;

    /**
     * 商品erp编码
     */
    private String goodsErpNo;

    /**
     * 车牌号（通行费）
     */
    private String plateNumber;

    /**
     * 车辆类型（通行费）
     */
    private String vehicleType;

    /**
     * 发生日期开始（通行费）
     */
    private String tollStartDate;

    /**
     * 发生日期截止（通行费）
     */
    private String tollEndDate;

    /**
     * 免税标识
     */
    private String taxPre;

    /**
     * 免税政策代码
     */
    private String taxPreCon;

    /**
     * 零税率标识
     */
    private String zeroTax;

    /**
     * 差额征税标识
     */
    private String taxDedunction;

    /**
     * 折扣行标识
     */
    private String discountFlag;

    /**
     * 单价方式
     */
    private String priceMethod;

    /**
     * 行号
     */
    private Integer rowNum;
}
