package com.calnelor.phoenix.pim.bean;

import lombok.Data;

@Data
public class MsPimInvoiceSyncSellerInvoiceMain {

	private Long id;
	
	/**
	 * 发票类型
	 */
	private String invoiceType;
	/**
	 * 业务类型
	 */
	private String businessBillType;
	/**
	 * 发票号码
	 */
	private String invoiceNo;
	/**
	 * 发票代码
	 */
	private String invoiceCode;
	/**
	 * 原始发票号码-发生红冲时关联
	 */
	private String originInvoiceNo;
	/**
	 * 原始发票代码-发生红冲时关联
	 */
	private String originInvoiceCode;
	/**
	 * 购方名称
	 */
	private String purchaserName;
	/**
	 * 购方税号
	 */
	private String purchaserTaxNo;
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
	 * 购方编号
	 */
	private String purchaserNo;
	/**
	 * 销方名称
	 */
	private String sellerName;
	/**
	 * 销方税号
	 */
	private String sellerTaxNo;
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
	 * 购方组织ID
	 */
	private Long purchaserGroupId;
	/**
	 * 购方公司ID
	 */
	private Long purchaserId;
	/**
	 * 销方组织ID
	 */
	private Long sellerGroupId;
	/**
	 * 销方公司ID
	 */
	private Long sellerId;
	/**
	 * 组织id
	 */
	private Long sysOrgId;
	/**
	 * 销方编号
	 */
	private String sellerNo;
	/**
	 * 不含税金额
	 */
	private String amountWithoutTax;
	/**
	 * 税率
	 */
	private String taxRate;
	/**
	 * 总税额
	 */
	private String taxAmount;
	/**
	 * 金额合计(发票中行之和)
	 */
	private String amountWithTax;
	/**
	 * 开票时间
	 */
	private String paperDrewDate;
	/**
	 * 预留备用-预留税额
	 */
	private String reserveTaxAmount;
	/**
	 * 预留备用-预留含税金额
	 */
	private String reserveAmountWithTax;
	/**
	 * 预留备用-预留无税金额
	 */
	private String reserveAmountWithoutTax;
	/**
	 * 机器编号
	 */
	private String machineCode;
	/**
	 * 校验码
	 */
	private String checkCode;
	/**
	 * 密文区
	 */
	private String cipherText;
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
	 * pdf 路径，存储原始pdf
	 */
	private String pdfPath;
	/**
	 * ofd原文件路径
	 */
	private String ofdPath;
	/**
	 * ofd转化成pdf的路径
	 */
	private String ofdToPdf;
	/**
	 * ofd转化成img的路径
	 */
	private String ofdToImg;
	/**
	 * 扫描件路径（产品化-网上传的纸质发票图片）
	 */
	private String scanImageUrl;
	/**
	 * pdf路径（产品化pdf文件-生成的各种pdf类型）
	 */
	private String pdfUrl;
	/**
	 * xml路径（产品化xml文件）
	 */
	private String xmlUrl;
	/**
	 * ofd路径（产品化ofd文件）
	 */
	private String ofdUrl;
	/**
	 * 发票图片路径 （产品化发票图片-上传时候--生成的图片）
	 */
	private String imageUrl;
	/**
	 * 发票状态，0：未回流，1：回流(开具蓝票)，2：回流(开具红票)，3：回流(手工删除)
	 */
	private Integer status;
	/**
	 * 不动产发票
	 */
	private Integer specialInvoiceFlag;
	/**
	 * 是否存在销货清单文件
	 */
	private Integer saleListFileFlag;

	/**
	 * 红票标识
	 */
	private Integer redFlag;
	/**
	 * 红冲时间
	 */
	private Long redTime;
	/**
	 * 开票通知单号
	 */
	private String redNotificationNo;
	/**
	 * 红冲人ID
	 */
	private Long redUserId;
	/**
	 * 红冲人名称
	 */
	private String redUserName;
	/**
	 * 红冲原因
	 */
	private String redRemark;
	/**
	 * 备注
	 */
	private String remark;
	/**
	 * 车辆类型
	 */
	private String vehicleType;
	/**
	 * 厂牌型号
	 */
	private String vehicleBrand;
	/**
	 * 产地
	 */
	private String productionArea;
	/**
	 * 合格证号
	 */
	private String certNo;
	/**
	 * 进口证明号
	 */
	private String importCertNo;
	/**
	 * 商检单号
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
	 * VIN码
	 */
	private String vin;
	/**
	 * 吨位
	 */
	private String tonnage;
	/**
	 * 完税证明号码
	 */
	private String taxPaidProof;
	/**
	 * 限乘人数
	 */
	private String maxCapacity;
	/**
	 * 主管税局名称
	 */
	private String taxAuthName;
	/**
	 * 主管税局代码
	 */
	private String taxAuthCode;
	/**
	 * 销货单编号
	 */
	private String salesbillNo;
	/**
	 * 销货单ID
	 */
	private Long salesbillId;
	/**
	 * 客户编码
	 */
	private String customerNo;
	/**
	 * 验真验签状态//0-未验签|1-验签成功|2-验签失败|5-人工验签|7-不需要验签
	 */
	private Integer veriStatus;
	/**
	 * 预留字段1
	 */
	private String ext1;
	/**
	 * 预留字段2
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
	 * 影像任务状态 0 未完成 1 处理中 2 已完成 允许不传
	 */
	private String imageUploadStatus;

	/**
	 * 处理时间
	 */
	private Long imageUploadTime;

	/**
	 * 来源 0：未知；4、包商接口上传；5、articleId接口上传
	 */
	private int receiptStatus;

	/**
	 * 数电发票号码
	 */
	private String allElectricInvoiceNo;

}
