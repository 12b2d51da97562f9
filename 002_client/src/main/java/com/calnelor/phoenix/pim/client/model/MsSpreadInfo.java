package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

/**
 * 发票扩展信息(机动车、二手车)
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsSpreadInfo {
    /**
     * 拍卖行地址
     */
    private String auctioneersAddress;

    /**
     * 拍卖行开户行信息
     */
    private String auctioneersBankInfo;

    /**
     * 拍卖行名称
     */
    private String auctioneersName;

    /**
     * 拍卖行纳税人识别号
     */
    private String auctioneersTaxNo;

    /**
     * 拍卖行电话
     */
    private String auctioneersTel;

    /**
     * 车牌号
     */
    private String carNumber;

    /**
     * 合格证号(仅部分种类商品需要,例如进口商品)
     */
    private String certNo;

    /**
     * 发动机号码
     */
    private String engineNo;

    /**
     * 进口证明书号(仅部分种类商品需要,例如进口商品)
     */
    private String importCertNo;

    /**
     * 商检单号(仅部分种类商品需要,例如进口商品)
     */
    private String inspectionNo;

    /**
     * 限乘人数
     */
    private String maxCapacity;

    /**
     * 产地
     */
    private String productionArea;

    /**
     * 登记证号
     */
    private String registrationNo;

    /**
     * 税务机关代码
     */
    private String taxAuthCode;

    /**
     * 税务所名称
     */
    private String taxAuthName;

    /**
     * 完税凭证号
     */
    private String taxPaidProof;

    /**
     * 吨位
     */
    private String tonnage;

    /**
     * 车辆价格
     */
    private String totalPrice;

    /**
     * 二手车市场地址
     */
    private String usedCarMarketAddress;

    /**
     * 二手车市场市场开户行信息
     */
    private String usedCarMarketBankInfo;

    /**
     * 二手车市场名称
     */
    private String usedCarMarketName;

    /**
     * 二手车市场纳税人识别号
     */
    private String usedCarMarketTaxNo;

    /**
     * 二手车市场电话
     */
    private String usedCarMarketTel;

    /**
     * 车辆品牌(厂牌车型)
     */
    private String vehicleBrand;

    /**
     * 车辆存放地名称
     */
    private String vehiclePlaceName;

    /**
     * 车辆类型
     */
    private String vehicleType;

    /**
     * 商家车辆信息唯一编号（VIN）
     */
    private String vin;
}
