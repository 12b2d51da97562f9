/*
 * Carries one invoice as a flat bean: its identity and type, the purchaser and seller parties,
 * amounts, and the status, time and operator of each processing stage (recognition, verification,
 * authentication, red reversal, matching, charge-up, payment, sign-for, risk), plus twenty-five
 * ext slots and a list of original files in the nested FileInfo type. Lombok's @Data generates the
 * getters, setters, equals, hashCode and toString, so the class has no behaviour of its own and
 * needs no call order. @JsonInclude NON_NULL makes Jackson leave every null field of this class
 * out of the JSON it writes, so a partly filled row sends only what was set. Amounts, dates and
 * times are held as Strings and most statuses as boxed Integers, so any of them may be null, and
 * none is checked or converted here. FileInfo has no @JsonInclude of its own, so its null fields
 * follow the mapper's default inclusion instead of the NON_NULL rule.
 */
package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

import java.util.List;

/**
 * 发票主信息行
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsPimInvoiceRow {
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
     * 创建时间
     */
    private String createTime;

    /**
     * 更新时间
     */
    private String updateTime;

    /**
     * 创建人ID
     */
    private Long createUserId;

    /**
     * 创建用户name
     */
    private String createUserName;

    /**
     * 更新人ID
     */
    private Long updateUserId;

    /**
     * 更新人名称
     */
    private String updateUserName;

    /**
     * 业务单ID
     */
    private Long bussinessId;

    /**
     * 业务单号
     */
    private String bussinessNo;

    /**
     * Typed as a String, unlike the other *Flag fields here, which are Integer, so checks on it
     * must compare text with equals rather than numbers; no value list is defined in this class.
     */
    private String groupFlag;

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
     * 购方组织ID
     */
    private Long purchaserOrgId;

    /**
     * 购方外部编码
     */
    private String purchaserExternalCode;

    /**
     * 购方编码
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
     * 销方组织ID
     */
    private Long sellerGroupId;

    /**
     * 销方公司id
     */
    private Long sellerCompanyId;

    /**
     * 销方组织ID
     */
    private Long sellerOrgId;

    /**
     * 销方供应商id
     */
    private Long sellerSupplierOrgId;

    /**
     * 销方外部编码
     */
    private String sellerExternalCode;

    /**
     * 销方编码
     */
    private String sellerNo;

    /**
     * 协同发票ID
     */
    private Long sellerInvoiceId;

    /**
     * 是否展示原票影像 0：否  1：是
     */
    private Integer sellerViewImageFlag;

    /**
     * 同步状态 -1作废,0待同步,1已同步
     */
    private Integer sellerSyncStatus;

    /**
     * A boxed Integer with no documented codes; it is null until set, so unboxing it into an int
     * throws NullPointerException, and two values must be compared with equals because == on
     * Integer only holds for cached small values.
     */
    private Integer sellerOrigin;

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
     * 预留备用-预留无税金额
     */
    private String reserveAmountWithoutTax;

    /**
     * 预留备用-预留税额
     */
    private String reserveTaxAmount;

    /**
     * 预留备用-预留含税金额
     */
    private String reserveAmountWithTax;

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
     * 原票类型
     */
    private Integer invoiceOrig;

    /**
     * 特殊发票标记
     */
    private Integer specialInvoiceFlag;

    /**
     * 抬头校验状态
     */
    private Integer titleOkFlag;

    /**
     * 是否有销货清单
     */
    private Integer saleListFlag;

    /**
     * 数据校验状态
     */
    private Integer dataOkFlag;

    /**
     * 识别状态
     */
    private Integer recogStatus;

    /**
     * 影像识别状态
     */
    private Integer recogImageStatus;

    /**
     * 识别发票id
     */
    private Long recogInvoiceId;

    /**
     * 识别响应时间
     */
    private String recogResponseTime;

    /**
     * 识别操作用户名称
     */
    private String recogUserName;

    /**
     * 是否原后补发票 0原票 1后补发票  2其他
     */
    private Integer originFile;

    /**
     * 是否合规 1合规 0不合规
     */
    private Integer complianceStatus;

    /**
     * 认证/勾选发票ID
     */
    private Long taxInvoiceId;

    /**
     * 认证/勾选同步状态 -1作废,0待同步,1已同步
     */
    private Integer authSyncStatus;

    /**
     * 认证/勾选同步时间
     */
    private String authSyncTime;

    /**
     * 验真发票ID
     */
    private Long veriInvoiceId;

    /**
     * 验真状态
     */
    private Integer veriStatus;

    /**
     * 验真备注
     */
    private String veriRemark;

    /**
     * Lombok turns this into getValidate and setValidate; because it is an Integer, not a boolean,
     * there is no isValidate accessor, and null is a possible state next to any code that gets
     * set.
     */
    private Integer validate;

    /**
     * 验证请求时间
     */
    private String veriRequestTime;

    /**
     * 验证响应接收时间
     */
    private String veriResponseTime;

    /**
     * 验真操作人名称
     */
    private String veriUserName;

    /**
     * 认证状态
     */
    private Integer authStatus;

    /**
     * 是否满足勾选条件(需要进一步校验) 0：否  1：是
     */
    private Integer authSatisfyStatus;

    /**
     * 勾选标识
     */
    private Integer authStyle;

    /**
     * 业务所属期 YYYYMM
     */
    private String authBussiDate;

    /**
     * 税款所属期 YYYYMM
     */
    private String authTaxPeriod;

    /**
     * 认证请求时间
     */
    private String authRequestTime;

    /**
     * 认证响应时间
     */
    private String authResponseTime;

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
     * 红冲开票日期
     */
    private String redTime;

    /**
     * 红字信息表编号
     */
    private String redNotificationNo;

    /**
     * 退货或折让标志 0普票（无退货或折让）  1一般退或全额折让   2特殊折让
     */
    private Integer retreatStatus;

    /**
     * 退票备注
     */
    private String retreatRemark;

    /**
     * 匹配状态
     */
    private Integer matchStatus;

    /**
     * 匹配金额
     */
    private String matchAmount;

    /**
     * 匹配日期
     */
    private String matchTime;

    /**
     * 冲抵状态
     */
    private Integer chargeUpStatus;

    /**
     * 冲账编号(最后一个冲账记录编号)
     */
    private String chargeUpNo;

    /**
     * A money amount kept as text like the other amounts, so summing or comparing it needs new
     * BigDecimal(text), which keeps decimal digits exact; an empty or non-numeric string makes
     * that constructor throw NumberFormatException.
     */
    private String chargeUpAmount;

    /**
     * 会计期间
     */
    private String chargeUpPeriod;

    /**
     * 冲账人
     */
    private String chargeUpPerson;

    /**
     * 申报状态 0未申报 1已申报
     */
    private Integer reportStatus;

    /**
     * 报账单号
     */
    private String reportNo;

    /**
     * A time kept as a String with no format fixed by this class; sorting such values with
     * compareTo only follows time order if every writer uses the same fixed-width, zero-padded
     * layout.
     */
    private String reportTime;

    /**
     * 销方申报状态
     */
    private Integer saleConfirmStatus;

    /**
     * 销方申报编号
     */
    private String saleConfirmNo;

    /**
     * 销方申报所属期
     */
    private String saleConfirmPeriod;

    /**
     * 付款金额
     */
    private String paymentAmount;

    /**
     * 付款状态
     */
    private Integer paymentStatus;

    /**
     * 付款编号(最后一个付款)
     */
    private String paymentNo;

    /**
     * 付款日期
     */
    private String paymentDate;

    /**
     * 付款操作时间(最后一个付款)
     */
    private String paymentTime;

    /**
     * 付款操作用户(最后一个付款)
     */
    private String paymentUserName;

    /**
     * 影像是否冻结 0否  1冻结
     */
    private Integer freezeStatus;

    /**
     * 疑似遗失发票标识 0正常  1非正常
     */
    private Integer loseStatus;

    /**
     * 是否根据特征码加入黑名单: 0 否 1是
     */
    private Integer blackStatus;

    /**
     * An Integer code whose values are not listed here; when the source leaves it out it stays
     * null, and NON_NULL then drops it from outgoing JSON instead of sending 0.
     */
    private Integer invoiceColor;

    /**
     * 加入黑名单说明
     */
    private String blackRemark;

    /**
     * 预警处理状态(0处理中  1已处理及时  2已处理不及时)
     */
    private Integer warnHandleStatus;

    /**
     * Free text; nothing in this class ties it to warnHandleStatus, so keeping the two consistent
     * is left to the code that fills the row.
     */
    private String warnHandleRemark;

    /**
     * 敏感词
     */
    private String senseWord;

    /**
     * 敏感词级别
     */
    private Integer senseWordLevel;

    /**
     * 购方公司异常说明
     */
    private String purCompanyExceptionContent;

    /**
     * 发票自定义页签备注
     */
    private String customRemark;

    /**
     * 合规原因
     */
    private String complianceContent;

    /**
     * 挂起状态
     */
    private Integer hangStatus;

    /**
     * 挂起备注
     */
    private String hangRemark;

    /**
     * 是否是税改当月 0否  1是
     */
    private Integer taxReformFlag;

    /**
     * 勾选时间
     */
    private String checkTime;

    /**
     * 有效税额
     */
    private String effectiveTaxAmount;

    /**
     * 抵扣用途 1代表抵扣
     */
    private Integer authUse;

    /**
     * 不能抵扣原因
     */
    private String bdkReason;

    /**
     * 转出状态(0转出未申报进项税额，1转出多缴税款，2不做进项转出)
     */
    private Integer turnOutStatus;

    /**
     * 转出类型
     */
    private Integer turnOutType;

    /**
     * 进项转出金额(￥)
     */
    private String turnOutAmount;

    /**
     * 转出期间
     */
    private String turnOutPeriod;

    /**
     * 签收状态
     */
    private Integer signForStatus;

    /**
     * 增票签收时应对应的票面税额日期
     */
    private String signForPeriod;

    /**
     * 发票签收（含退回）的时间
     */
    private String signForTime;

    /**
     * An Integer status with no code table in this class; an unset value is null, not 0, so
     * readers must handle null before comparing codes.
     */
    private Integer sendStatus;

    /**
     * Plain text; this bean enforces no length or format on it.
     */
    private String sendRemark;

    private Integer reimbursementStatus;

    /**
     * Time text like the other time fields; it is not parsed or checked here, so a malformed value
     * passes through until some consumer parses it.
     */
    private String warnTime;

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
     * 审核状态
     */
    private Integer auditStatus;

    /**
     * 审核人
     */
    private String auditName;

    /**
     * 审核时间
     */
    private String auditTime;

    /**
     * 是否生成后补发票 0未生成 1已生成后补发票
     */
    private Integer issueFlag;

    /**
     * 发票开具购方税号
     */
    private String issueTaxNo;

    /**
     * 发票开具购方名称
     */
    private String issueName;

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
     * 付款申请编号(最后一个付款)
     */
    private String paymentBatchNo;

    /**
     * 所属部门
     */
    private String sectionName;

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
     * 国补不足类型
     */
    private Integer ncpType;

    /**
     * 国补不足处理类型
     */
    private Integer ncpHandleType;

    /**
     * 国补不足处理状态 1 待处理 2 处理中 3 已处理
     */
    private Integer ncpHandleStatus;

    /**
     * 国补不足处理时间
     */
    private String ncpHandleTime;

    /**
     * 国补不足处理用户
     */
    private String ncpHandleUserName;

    /**
     * 国补不足处理备注
     */
    private String ncpHandleRemark;

    /**
     * 国补不足差额
     */
    private String ncpPartAmount;

    /**
     * 国补不足管理状态
     */
    private String ncpManageStatus;

    /**
     * 原始文件列表
     */
    private List<FileInfo> originFiles;

    /**
     * 原始文件
     */
    @Data
    public static class FileInfo {
        /**
         * 文件地址
         */
        private String fileUrl;

        /**
         * 文件类型
         */
        private String fileType;

        /**
         * 介质代码
         */
        private String invoiceSheet;
    }
}
