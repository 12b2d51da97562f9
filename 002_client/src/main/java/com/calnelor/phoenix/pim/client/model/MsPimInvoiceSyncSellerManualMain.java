package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

/**
 * 销方手工回填同步发票主信息
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsPimInvoiceSyncSellerManualMain {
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
     * 业务单ID
     */
    private Long bussinessId;

    /**
     * 业务单号
     */
    private String bussinessNo;

    /**
     * 购方名称
     */
    private String purchaserName;

    /**
     * 购方税号
     */
    private String purchaserTaxNo;

    /**
     * 购方组织ID
     */
    private Long purchaserGroupId;

    /**
     * 购方公司id
     */
    private Long purchaserCompanyId;

    /**
     * 购方外部编码
     */
    private String purchaserExternalCode;

    /**
     * 销方名称
     */
    private String sellerName;

    /**
     * 销方税号
     */
    private String sellerTaxNo;

    /**
     * 销方外部编码
     */
    private String sellerExternalCode;

    /**
     * 协同发票ID
     */
    private Long sellerInvoiceId;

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
     * 识别状态
     */
    private Integer recogStatus;

    /**
     * 识别响应时间
     */
    private Long recogResponseTime;

    /**
     * 识别操作用户名称
     */
    private String recogUserName;

    /**
     * 验真状态
     */
    private Integer veriStatus;

    /**
     * 红冲状态
     */
    private Integer redStatus;

    /**
     * 红字信息表编号
     */
    private String redNotificationNo;

    /**
     * 签收状态
     */
    private Integer signForStatus;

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
     * 识别回录强证图片地址
     */
    private String recogChargeImageUrl;

    /**
     * pdf地址
     */
    private String pdfUrl;

    /**
     * 备注
     */
    private String remark;

    /**
     * 原始发票号码-发生红冲时关联
     */
    private String originInvoiceNo;

    /**
     * 原始发票代码-发生红冲时关联
     */
    private String originInvoiceCode;

    /**
     * 扩展字段1
     */
    private String ext1;

    /**
     * 合并开票所有全电发票号码
     */
    private String allElectricInvoiceNo;

    /**
     * 供应商上传/修改发票操作的用户账号
     */
    private String sellerUserName;

    /**
     * 价税合计(大写)
     */
    private String amountWithTaxCapital;

    /**
     * 红冲人名称
     */
    private String redUserName;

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
     * 红冲原因
     */
    private String redRemark;

    /**
     * 供应商操作用户ID
     */
    private Long sellerUserId;

    /**
     * xml地址
     */
    private String xmlUrl;

    /**
     * ofd地址
     */
    private String ofdUrl;

    /**
     * 影像地址
     */
    private String imageUrl;
}
