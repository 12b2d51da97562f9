package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

/**
 * 国税验真同步发票主信息
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsPimInvoiceSyncVerifyMain {
    /**
     * 主键ID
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
     * 机普发票监制章、校验码
     */
    private String machineCode;

    /**
     * 校验码
     */
    private String checkCode;

    /**
     * 全电发票密文
     */
    private String cipherText;

    /**
     * 是否有销货清单
     */
    private Integer saleListFlag;

    /**
     * 验真发票ID
     */
    private Long veriInvoiceId;

    /**
     * 验真备注
     */
    private String veriRemark;

    /**
     * 验真操作人名称
     */
    private String veriUserName;

    /**
     * 业务标识1
     */
    private String bizTag1;

    /**
     * 业务标识2
     */
    private String bizTag2;

    /**
     * 业务标识3
     */
    private String bizTag3;

    /**
     * 购方地址
     */
    private String purchaserAddress;

    /**
     * 购方电话
     */
    private String purchaserTel;

    /**
     * 购方地址及电话
     */
    private String purchaserAddrTel;

    /**
     * 购方开户银行名称
     */
    private String purchaserBankName;

    /**
     * 购方银行账号
     */
    private String purchaserBankAccount;

    /**
     * 购方开户银行及账号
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
     * 销方地址及电话
     */
    private String sellerAddrTel;

    /**
     * 销方开户银行名称
     */
    private String sellerBankName;

    /**
     * 销方银行账号
     */
    private String sellerBankAccount;

    /**
     * 销方开户银行及账号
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
     * 识别回录发票图片地址
     */
    private String recogInvoiceImageUrl;

    /**
     * pdf地址
     */
    private String pdfUrl;

    /**
     * 备注
     */
    private String remark;

    /**
     * 合并开票所有全电发票号码
     */
    private String allElectricInvoiceNo;

    /**
     * 车辆类型
     */
    private String vehicleType;

    /**
     * 车辆品牌(厂牌车型)
     */
    private String vehicleBrand;

    /**
     * 产地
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
     * 限乘人数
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
     * 二手车市场纳税人识别号
     */
    private String usedCarMarketTaxNo;

    /**
     * 二手车市场地址
     */
    private String usedCarMarketAddress;

    /**
     * 二手车市场市场开户行信息
     */
    private String usedCarMarketBankInfo;

    /**
     * 二手车市场电话
     */
    private String usedCarMarketTel;

    /**
     * 价税合计(大写)
     */
    private String amountWithTaxCapital;

    /**
     * 验真操作人ID
     */
    private Long veriUserId;

    /**
     * xml地址
     */
    private String xmlUrl;

    /**
     * ofd地址
     */
    private String ofdUrl;
}
