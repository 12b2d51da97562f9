package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

/**
 * 国税底账同步发票主信息
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsPimInvoiceSyncAuthMain {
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
     * 购方组织ID
     */
    private Long purchaserGroupId;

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
     * 认证/勾选发票ID
     */
    private Long taxInvoiceId;

    /**
     * 认证状态
     */
    private Integer authStatus;

    /**
     * 业务所属期 YYYYMM
     */
    private String authBussiDate;

    /**
     * 税款所属期 YYYYMM
     */
    private String authTaxPeriod;

    /**
     * 请求人名称
     */
    private String authRequestUserName;

    /**
     * 认证备注
     */
    private String authRemark;

    /**
     * 红冲状态
     */
    private Integer redStatus;

    /**
     * 抵扣用途 1代表抵扣
     */
    private Integer authUse;

    /**
     * 不能抵扣原因
     */
    private String bdkReason;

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
     * 备注
     */
    private String remark;

    /**
     * 合并开票所有全电发票号码
     */
    private String allElectricInvoiceNo;

    /**
     * 价税合计(大写)
     */
    private String amountWithTaxCapital;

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
     * 认证请求人ID
     */
    private Long authRequestUserId;
}
