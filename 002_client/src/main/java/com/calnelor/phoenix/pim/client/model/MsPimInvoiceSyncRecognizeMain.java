package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

/**
 * 影像识别同步发票主信息
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsPimInvoiceSyncRecognizeMain {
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
     * 购方组织ID
     */
    private Long purchaserOrgId;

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
     * 特殊发票标记
     */
    private Integer specialInvoiceFlag;

    /**
     * 识别发票id
     */
    private Long recogInvoiceId;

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
     * 验真备注
     */
    private String veriRemark;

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
     * 客户编码
     */
    private String customerNo;

    /**
     * 业务标签
     */
    private String businessTag;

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
     * 识别回录扣款凭证图片地址
     */
    private String recogDeductionImageUrl;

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
     * 所属部门
     */
    private String sectionName;

    /**
     * 备注
     */
    private String remark;

    /**
     * 扩展字段1
     */
    private String ext1;

    /**
     * 扩展字段2
     */
    private String ext2;

    /**
     * 预留字段3
     */
    private String ext3;

    /**
     * 预留字段4
     */
    private String ext4;

    /**
     * 预留字段5
     */
    private String ext5;

    /**
     * 预留字段6
     */
    private String ext6;

    /**
     * 预留字段7
     */
    private String ext7;

    /**
     * 预留字段8
     */
    private String ext8;

    /**
     * 预留字段9
     */
    private String ext9;

    /**
     * 预留字段10
     */
    private String ext10;

    /**
     * 预留字段11
     */
    private String ext11;

    /**
     * 预留字段12
     */
    private String ext12;

    /**
     * 预留字段13
     */
    private String ext13;

    /**
     * 预留字段14
     */
    private String ext14;

    /**
     * 预留字段15
     */
    private String ext15;

    /**
     * 预留字段16
     */
    private String ext16;

    /**
     * 预留字段17
     */
    private String ext17;

    /**
     * 预留字段18
     */
    private String ext18;

    /**
     * 预留字段19
     */
    private String ext19;

    /**
     * 预留字段20
     */
    private String ext20;

    /**
     * 预留字段21
     */
    private String ext21;

    /**
     * 预留字段22
     */
    private String ext22;

    /**
     * 预留字段23
     */
    private String ext23;

    /**
     * 预留字段24
     */
    private String ext24;

    /**
     * 预留字段25
     */
    private String ext25;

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
     * 发动机号码
     */
    private String engineNo;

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
     * 合并识别批次号
     */
    private Long batchId;

    /**
     * 操作用户账号
     */
    private String recogUserAccount;

    /**
     * 操作用户邮箱
     */
    private String recogUserEmail;

    /**
     * 操作用户手机号
     */
    private String recogUserPhone;

    /**
     * 识别操作用户ID
     */
    private Long recogUserId;

    /**
     * 原始xml地址
     */
    private String originalXmlUrl;

    /**
     * 供应商上传/修改发票操作的用户账号
     */
    private String sellerUserName;

    /**
     * 价税合计(大写)
     */
    private String amountWithTaxCapital;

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
     * 组织机构代码
     */
    private String organizationCode;

    /**
     * 商家车辆信息唯一编号（VIN）
     */
    private String vin;

    /**
     * 税务所名称
     */
    private String taxAuthName;

    /**
     * 税务机关代码
     */
    private String taxAuthCode;
}
