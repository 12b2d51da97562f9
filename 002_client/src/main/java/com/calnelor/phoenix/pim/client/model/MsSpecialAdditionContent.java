/*
 * Carries optional descriptive attributes for special addition content, such as land VAT project,
 * goods shipment, real estate and lease-term details, as plain mutable fields with no validation
 * or defaults, so any field may be null.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

/**
 * Lombok generates accessors, equals, hashCode and toString over every field, so a new field joins
 * equality and the printed form automatically.
 */
@Data
public class MsSpecialAdditionContent {
    /**
     * 土地增值税项目编号
     */
    private String landVatItemNo;
    /**
     * 跨县（市、区）标识
     */
    private Boolean crossCitySign;
    private String placeOfOccurrence;
    private String entryName;
    private String place;
    /**
     * 使用器具类型
     */
    private String toolType;
    /**
     * 使用器具品牌
     */
    private String toolBrand;
    /**
     * 品名
     */
    private String nameOfGoods;
    /**
     * 始发地
     */
    private String placeOfShipment;
    /**
     * 目的地
     */
    private String destination;
    /**
     * 不动产地址
     */
    private String realEstateAddress;
    /**
     * 不动产编号
     */
    private String realEstateCode;
    private String taxablePrice;
    /**
     * 交易价
     */
    private String transactionPrice;
    /**
     * 不动产所在归属地
     */
    private String realEstatePlace;
    private String realEstateNo;
    /**
     * 面积单位
     */
    private String areaUnit;
    /**
     * 租赁期起
     */
    private String leaseTermStart;
    /**
     * 租赁期止
     */
    private String leaseTermEnd;

}
