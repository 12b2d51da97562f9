/*
 * Carries one vehicle's descriptive, registration and tax details as a plain data holder; every
 * field is a String, including tonnage and maximum capacity, so no number format or unit is
 * checked here.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over all fields, so two beans
 * with equal field values compare equal.
 */
@Data
public class VehicleBean {
    /**
     * 车辆类型
     */
    private String vehicleType;

    /**
     * 车辆品牌(厂牌车型)
     */
    private String vehicleBrand;

    /**
     * 生产地(仅部分种类商品需要,例如进口商品)
     */
    private String productionArea;

    /**
     * 合格证号(仅部分种类商品需要,例如进口商品)
     */
    private String certNo;

    /**
     * 进口证明书号(仅部分种类商品需要,例如进口商品)
     */
    private String importCertNo;

    /**
     * 商检单号(仅部分种类商品需要,例如进口商品)
     */
    private String inspectionNo;

    /**
     * 发动机号码
     */
    private String engineNo;

    /**
     * 组织机构代码
     */
    private String organizationCode;

    /**
     * 商家车辆信息唯一编号（VIN）
     */
    private String vin;

    /**
     * 吨位
     */
    private String tonnage;

    /**
     * 完税凭证号
     */
    private String taxPaidProof;

    /**
     * 最大承重
     */
    private String maxCapacity;

    /**
     * 税务所名称
     */
    private String taxAuthName;

    /**
     * 税务机关代码
     */
    private String taxAuthCode;



}
