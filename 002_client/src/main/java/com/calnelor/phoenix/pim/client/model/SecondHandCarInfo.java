/*
 * Holds the details of one used car as plain strings: its type, brand, numbers, registration,
 * price and storage place, plus the name, address, tax number, bank details and phone of both the
 * auction house and the used-car market.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString. Since the price is a String,
 * it is not parsed or validated here.
 */
@Data
public class SecondHandCarInfo {
  /**
   * 车辆类别
   */
  private String vehicleType;
  /**
   * 许可证(车辆品牌)
   */
  private String vehicleBrand;
  /**
   * 车辆号 码
   */
  private String vehicleNo;
  /**
   * 车牌号
   */
  private String carNumber;
  /**
   * 登记证号
   */
  private String registrationNo;
  /**
   * 车辆价格
   */
  private String totalPrice;
  /**
   * 车辆存放地名称
   */
  private String vehiclePlaceName;
  /**
   * 拍卖行名称
   */
  private String auctioneersName;
  /**
   * 拍卖行地址
   */
  private String auctioneersAddress;
  /**
   * 拍卖行纳税人识别号
   */
  private String auctioneersTaxNo;
  /**
   * 拍卖行开户行信息
   */
  private String auctioneersBankInfo;
  /**
   * 拍卖行电话
   */
  private String auctioneersTel;
  /**
   * 二手车市场名称
   */
  private String usedCarMarketName;
  /**
   * 二手车市场地址
   */
  private String usedCarMarketAddress;
  /**
   * 二手车市场纳税人识别号
   */
  private String usedCarMarketTaxNo;
  /**
   * 二手车市场市场开户行信息
   */
  private String usedCarMarketBankInfo;
  /**
   * 二手车市场电话
   */
  private String usedCarMarketTel;
}
