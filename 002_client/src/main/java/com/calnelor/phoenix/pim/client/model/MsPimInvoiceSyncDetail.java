/*
 * Holds one line item of an invoice for sync: its amounts, goods name and code, quantity and unit
 * price, discount, tax classification, toll-road details and a row number. As with the invoice row
 * bean, Lombok @Data supplies accessors and field-by-field equality, and @JsonInclude NON_NULL
 * drops null fields from written JSON; the numbers are Strings, apart from taxRateType and rowNum.
 */
package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

/**
 * 发票同步明细
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsPimInvoiceSyncDetail {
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
     * 不含税单价
     */
    private String unitPrice;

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
     * 车辆类型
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
     * A String with no documented values, so checks on it compare text.
     */
    private String taxPreFlag;

    /**
     * Free text, not checked or limited by this bean.
     */
    private String taxPreContent;

    /**
     * 税率类型
     */
    private Integer taxRateType;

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
