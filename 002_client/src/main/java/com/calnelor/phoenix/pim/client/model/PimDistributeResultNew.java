/*
 * Holds one invoice record as a plain mutable bean. Each field is a nullable boxed number, a
 * String, a nested bean or a List, read and written only through its own getter and setter, with
 * no conversion, validation or defaulting in between. Callers fill an instance one setter at a
 * time and read it back. No setter reads or changes any other field, so the order of set calls
 * never matters and the last call for a field wins. equals, hashCode and toString each walk the
 * fields declared here through the getters in declaration order, and none of the three looks at
 * state held in PimDistributeBaseBean.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;

public class PimDistributeResultNew extends PimDistributeBaseBean {

    /**
     * Boxed Long with no comment of its own. It is the first value compared in equals and the
     * first folded into hashCode, but it is not an identity key. Two instances with the same
     * bussinessId and, say, a different recogStatus compare unequal, so a HashSet of these beans
     * can hold several entries for one id. Unboxing it into a primitive long while it is still
     * null throws NullPointerException.
     */
    private Long bussinessId = null;

    /**
     * Kept as a String, so equals on it is exact and case-sensitive, with no trimming: "AB01",
     * "ab01" and "AB01 " are three different values, and any one of them makes two beans unequal.
     * The same kind of value also appears as the elements of originalBussinessNos, which is
     * compared element by element in list order.
     */
    private String bussinessNo = null;
    // 购方公司id
    private Long purchaserCompanyId = null;
    /**
     * Compared with Long.equals, so two separately boxed values such as 1000L and 1000L count as
     * equal even when they are distinct objects that == would tell apart; only the numeric value
     * matters. A null here is unequal to every number, including 0L, and it adds 43 to the hash
     * where 0L would add 0.
     */
    private Long purchaserOrgId = null;
    // 购方外部编码
    private String purchaserExternalCode = null;
    // 购方税号
    private String purchaserNo = null;
    // 销方公司id
    private Long sellerCompanyId = null;
    /**
     * In hashCode a Long contributes (int)(value ^ (value >>> 32)), folding its high and low
     * 32-bit halves together. For example, 1L and 4294967296L both contribute 1, so two beans that
     * differ only by those values in sellerOrgId get the same hash. equals still separates them,
     * because Long.equals compares the full 64-bit value.
     */
    private Long sellerOrgId = null;
    // 销方供应商id
    private Long sellerSupplierOrgId = null;
    // 销方外部编码
    private String sellerExternalCode = null;
    // 销方税号
    private String sellerNo = null;
    // 协同发票id
    private Long sellerInvoiceId = null;
    // 供应商上传/修改发票操作的用户账号
    private String sellerUserName = null;
    // 是否展示原票影像 0：否  1：是
    private Integer sellerViewImageFlag = null;
    // 同步状态 -1作废,0待同步,1已同步
    private Integer sellerSyncStatus = null;
    // 同步时间
    private String sellerSyncTime = null;
    // 机普发票监制章、校验码
    private String machineCode = null;
    /**
     * Held as a String, not a number, so leading zeros and any letters survive unchanged. For
     * equals and hashCode, "0123" and "123" are different values, and parsing either one into a
     * number is left to the caller.
     */
    private String checkCode = null;
    // 全电发票密文
    private String cipherText = null;
    // 原票类型
    private Integer invoiceOrig = null;
    // 抬头校验状态
    private Integer titleOkFlag = null;
    // 数据校验状态
    private Integer dataOkFlag = null;
    // 识别结果：0待识别，1已识别，2待人工识别，3人工识别完成
    private Integer recogStatus = null;
    // 识别发票id
    private Long recogInvoiceId = null;
    // 响应时间
    private String recogResponseTime = null;
    // 操作用户名称
    private String recogUserName = null;
    // 操作用户账号
    private String recogUserAccount = null;
    // 操作用户手机号
    private String recogUserPhone = null;
    // 操作用户邮箱
    private String recogUserEmail = null;
    // 用于合并识别的批次号
    private String batchId = null;
    // 是否合规 1合规 0不合规
    private Integer complianceStatus = null;
    // 购方公司异常说明
    private String purCompanyExceptionContent = null;
    // 合规原因
    private String complianceContent = null;
    // 认证/勾选发票id
    private Long taxInvoiceId = null;
    // 认证/勾选同步状态 -1作废,0待同步,1已同步
    private Integer authSyncStatus = null;
    // 认证/勾选同步时间
    private String authSyncTime = null;
    // 验证发票id
    private Long veriInvoiceId = null;
    // 验证状态 1验证成功 2验证失败 3已删除 4查无记录
    private Integer veriStatus = null;
    // 验证请求时间
    private String veriRequestTime = null;
    // 验证响应接收时间
    private String veriResponseTime = null;
    // 操作用户账号
    private String veriUserName = null;
    // 认证/勾选状态：未认证(0)，已认证(1)，疑点认证(2)，不能认证(3)
    private Integer authStatus = null;
    // 认证类型：手工勾选(1)，导入勾选(2)
    private Integer authStyle = null;
    // 认证属期
    private String authBussiDate = null;
    // 税款所属期：勾选申报日期前1个月
    private String authTaxPeriod = null;
    // 导入认证请求时间
    private String authRequestTime = null;
    // 认证日期
    private String authResponseTime = null;
    // 认证用户
    private String authRequestUserName = null;
    // 是否满足勾选条件(需要进一步校验) 0：否  1：是
    private Integer authSatisfyStatus = null;
    // 红冲状态 0未红冲 1已申请 2红冲完成 3不能红冲
    private Integer redStatus = null;
    // 红冲开票日期
    private String redTime = null;
    // 红字通知单号
    private String redNotificationNo = null;
    // 退货或折让标志 0普票（无退货或折让）  1一般退或全额折让   2特殊折让
    private Integer retreatStatus = null;
    // 匹配状态 0待匹配 1已匹配  2无需匹配
    private Integer matchStatus = null;
    // 匹配金额
    private String matchAmount = null;
    // 匹配日期
    private String matchTime = null;
    // 收款和冲账状态 0正常 1部分冲账  2全部冲账  3部分收款  4回款完成
    private Integer chargeUpStatus = null;
    // 冲账编号(最后一个冲账记录编号)
    private String chargeUpNo = null;
    // 冲账操作时间(最后一个冲账操作时间)
    private String chargeUpTime = null;
    // 冲账申请所属期
    private String chargeUpPeriod = null;
    // 冲账人
    private String chargeUpPerson = null;
    // 销方申报状态 0:未申报 10:申报待确认 1：无需申报 2：销方未申报
    // 3：销方申报金额异常 4:销方申报金额正常
    private Integer saleConfirmStatus = null;
    // 销方申报编号
    private String saleConfirmNo = null;
    // 销方申报所属期
    private String saleConfirmPeriod = null;
    // 付款金额
    private String paymentAmount = null;
    // 付款状态 付款状态：0 待付款 1 部分付款 2 已付款 3 无需付款
    private Integer paymentStatus = null;
    // 付款编号(最后一个付款)
    private String paymentNo = null;
    // 付款日期(最后一个付款)
    private String paymentDate = null;
    // 付款操作时间(最后一个付款)
    private String paymentTime = null;
    // 付款操作用户(最后一个付款)
    private String paymentUserName = null;
    // 付款申请编号(最后一个付款)
    private String paymentBatchNo = null;
    // 影像是否冻结 0否  1冻结
    private Integer freezeStatus = null;
    // 疑似遗失发票标识 0正常  1非正常
    private Integer loseStatus = null;
    // 是否根据特征码加入黑名单: 0 否 1是
    private Integer blackStatus = null;
    // 加入黑名单说明
    private String blackRemark = null;
    // 验真时间
    private String checkTime = null;
    // 业务标识1
    private String bizTag1 = null;
    // 业务标识2
    private String bizTag2 = null;
    // 业务标识3
    private String bizTag3 = null;
    // 扩展字段1-25 通用字段
    private String ext1 = null;
    /**
     * Each ext field is compared and hashed by its own position, not as part of a set. A bean with
     * ext2 = "x" and ext3 = null is unequal to one with ext2 = null and ext3 = "x", and the two
     * usually hash differently too, because in hashCode every field's contribution is multiplied
     * by 59 once for each field folded in after it.
     */
    private String ext2 = null;
    private String ext3 = null;
    private String ext4 = null;
    private String ext5 = null;
    private String ext6 = null;
    private String ext7 = null;
    private String ext8 = null;
    private String ext9 = null;
    private String ext10 = null;
    private String ext11 = null;
    private String ext12 = null;
    private String ext13 = null;
    private String ext14 = null;
    private String ext15 = null;
    private String ext16 = null;
    private String ext17 = null;
    private String ext18 = null;
    private String ext19 = null;
    private String ext20 = null;
    private String ext21 = null;
    private String ext22 = null;
    private String ext23 = null;
    private String ext24 = null;
    /**
     * ext25 ends the numbered group. Nothing in this class loops over ext1 to ext25; each is
     * spelled out by hand in the field list, the accessors, equals, hashCode and toString. Another
     * ext field would therefore need its own field, getter, setter and a line in each of those
     * three methods.
     */
    private String ext25 = null;
    // 识别回录扣款凭证图片地址
    private String recogDeductionImageUrl = null;
    // 识别回录发票图片地址
    private String recogInvoiceImageUrl = null;
    // 识别回录强证图片地址
    private String recogChargeImageUrl = null;
    // 用户认证备注
    private String authRemark = null;
    // 用户验证备注
    private String veriRemark = null;
    // 用户退回备注
    private String retreatRemark = null;
    // 有效税额
    private String effectiveTaxAmount = null;
    // 发票用途
    private Integer authUse = null;
    // 进项转出原因说明 0：债务重组  1：其他
    private String bdkReason = null;
    // 是否是税改当月 0否  1是
    private Integer taxReformFlag = null;
    //敏感词
    private String senseWord = null;
    //敏感词级别
    private Integer senseWordLevel = null;
    //发票自定义页签备注
    private String customRemark;
    //预警处理状态(0处理中  1已处理及时  2已处理不及时)
    private Integer warnHandleStatus;
    //转出状态(0转出未申报进项税额，1转出多缴税款，2不做进项转出)
    private Integer turnOutStatus;
    //转出类型
    private Integer turnOutType;
    //转出期间
    private String turnOutPeriod;
    //进项转出金额(￥)
    private String turnOutAmount;
    //申报编号
    private String reportNo;
    //申报状态 0未申报 1已申报
    private Integer reportStatus;
    //发票签收状态 0未签收 1已签收 2不能签收
    private Integer signForStatus;
    //增票签收时应对应的票面税额日期
    private String signForPeriod;
    //发票签收（含退回）的时间
    private String signForTime;
    // 业务标签
    private String businessTag;
    // 审核状态
    private Integer auditStatus;
    // 审核人
    private String auditName;
    // 审核时间
    private String auditTime;
    // 所属部门
    private String sectionName;
    // 是否原后补发票 0原票 1后补发票  2其他
    private Integer originFile;
    /**
     * Despite its name, this is a plain Integer field and not a check. Nothing in this class reads
     * or acts on it apart from its getter, its setter and the three object methods. Setting it to
     * any value, null included, affects no other field.
     */
    private Integer validate;
    // 是否生成后补发票 0未生成 1已生成后补发票
    private Integer issueFlag;
    // 发票开具购方名称
    private String issueName;
    // 发票开具购方税号
    private String issueTaxNo;

    /**
     * Holds the caller's List object itself: setDetails stores the reference it is given, and
     * getDetails hands back that same reference, with no copy in either direction. A change made
     * to the list from either side is a change to this bean, and it alters the results of equals,
     * hashCode and toString.
     */
    private List<PimDistributeDetailBean> details;

    /**
     * Null and an empty list are different states here. equals treats null and an empty list as
     * unequal, and hashCode adds 43 for null but 1 for an empty list, because List.hashCode starts
     * at 1 and an empty list has no elements to fold in.
     */
    private List<MsPimInvoiceAttachImagesRow> attachImages;

    /**
     * Compared with List.equals, which needs the same size and pairwise-equal elements in the same
     * order, so [a, b] and [b, a] make two beans unequal. Whether two PimComplianceRow elements
     * match is decided by that class's own equals.
     */
    private List<PimComplianceRow> compliances;

    // 原发票集合
    private List<String> originalBussinessNos;
    //机动车、二手车票面信息
    private VehicleBean vehicleInfo;
    /**
     * This bean just delegates to SecondHandCarInfo's equals and hashCode, so its own equality and
     * hash depend on how that type defines them. The same holds for vehicleInfo and for the
     * element types of the three row lists above.
     */
    private SecondHandCarInfo secondHandCarInfo;
    //刷新时间(数据每次刷新时都会变更的时间)
    private String flushTime;

    // 合并开票所有全电发票号码
    private String allElectricInvoiceNo = null;

    // 国补不足类型
    private Integer ncpType = null;
    // 国补不足处理类型
    private Integer ncpHandleType = null;
    // 国补不足处理状态 1 待处理 2 处理中 3 已处理
    private Integer ncpHandleStatus = null;
    // 国补不足处理时间
    private String ncpHandleTime = null;
    //国补不足处理用户
    private String ncpHandleUserName = null;
    //国补不足处理备注
    private String ncpHandleRemark = null;
    //国补不足差额
    private String ncpPartAmount  = null;
    //国补不足管理状态
    private String ncpManageStatus  = null;



    // ########################################################################
    // ### Getters
    // ########################################################################

    public Long getBussinessId() {
        // Getters hand back the stored value unchanged, with no defaulting. An unset field comes
        // back as null, so long id = getBussinessId() throws NullPointerException on a fresh
        // instance. equals, hashCode and toString read every field through these getters rather
        // than the fields themselves, so a subclass that overrides a getter also changes what
        // those three methods see.
        return bussinessId;
    }

    public String getBussinessNo() {
        // Returns the String object the setter stored. Strings are immutable, so sharing it with
        // callers cannot change this bean's state, unlike the List and nested-bean getters further
        // down, which return objects the caller can modify in place.
        return bussinessNo;
    }

    public Long getPurchaserCompanyId() {
        return purchaserCompanyId;
    }

    public Long getPurchaserOrgId() {
        return purchaserOrgId;
    }

    public String getPurchaserExternalCode() {
        return purchaserExternalCode;
    }

    public String getPurchaserNo() {
        return purchaserNo;
    }

    public Long getSellerCompanyId() {
        return sellerCompanyId;
    }

    public Long getSellerOrgId() {
        return sellerOrgId;
    }

    public Long getSellerSupplierOrgId() {
        return sellerSupplierOrgId;
    }

    public String getSellerExternalCode() {
        return sellerExternalCode;
    }

    public String getSellerNo() {
        return sellerNo;
    }

    public Long getSellerInvoiceId() {
        return sellerInvoiceId;
    }

    public String getSellerUserName() {
        return sellerUserName;
    }

    public Integer getSellerViewImageFlag() {
        // The flag is an Integer, not a Boolean, and may be null.
        // Integer.valueOf(1).equals(getSellerViewImageFlag()) tests it without a null check and is
        // false for null, whereas unboxing it directly in an if condition throws
        // NullPointerException on an unset bean.
        return sellerViewImageFlag;
    }

    public Integer getSellerSyncStatus() {
        return sellerSyncStatus;
    }

    public String getSellerSyncTime() {
        return sellerSyncTime;
    }

    public String getMachineCode() {
        return machineCode;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public String getCipherText() {
        return cipherText;
    }

    public Integer getInvoiceOrig() {
        return invoiceOrig;
    }

    public Integer getTitleOkFlag() {
        return titleOkFlag;
    }

    public Integer getDataOkFlag() {
        return dataOkFlag;
    }

    public Integer getRecogStatus() {
        // Compare the returned Integer with equals, or unbox it after a null check. == on two
        // Integer objects compares references: it works for values from -128 to 127 only because
        // Integer.valueOf caches those, and it can be false for two Integer objects that both hold
        // 1000.
        return recogStatus;
    }

    public Long getRecogInvoiceId() {
        return recogInvoiceId;
    }

    public String getRecogResponseTime() {
        return recogResponseTime;
    }

    public String getRecogUserName() {
        return recogUserName;
    }

    public String getRecogUserAccount() {
        return recogUserAccount;
    }

    public String getRecogUserPhone() {
        return recogUserPhone;
    }

    public String getRecogUserEmail() {
        return recogUserEmail;
    }

    public String getBatchId() {
        return batchId;
    }

    public Integer getComplianceStatus() {
        return complianceStatus;
    }

    public String getPurCompanyExceptionContent() {
        return purCompanyExceptionContent;
    }

    public String getComplianceContent() {
        return complianceContent;
    }

    public Long getTaxInvoiceId() {
        return taxInvoiceId;
    }

    public Integer getAuthSyncStatus() {
        return authSyncStatus;
    }

    public String getAuthSyncTime() {
        return authSyncTime;
    }

    public Long getVeriInvoiceId() {
        return veriInvoiceId;
    }

    public Integer getVeriStatus() {
        return veriStatus;
    }

    public String getVeriRequestTime() {
        return veriRequestTime;
    }

    public String getVeriResponseTime() {
        return veriResponseTime;
    }

    public String getVeriUserName() {
        return veriUserName;
    }

    public Integer getAuthStatus() {
        return authStatus;
    }

    public Integer getAuthStyle() {
        return authStyle;
    }

    public String getAuthBussiDate() {
        return authBussiDate;
    }

    public String getAuthTaxPeriod() {
        return authTaxPeriod;
    }

    public String getAuthRequestTime() {
        return authRequestTime;
    }

    public String getAuthResponseTime() {
        return authResponseTime;
    }

    public String getAuthRequestUserName() {
        return authRequestUserName;
    }

    public Integer getAuthSatisfyStatus() {
        return authSatisfyStatus;
    }

    public Integer getRedStatus() {
        return redStatus;
    }

    public String getRedTime() {
        return redTime;
    }

    public String getRedNotificationNo() {
        return redNotificationNo;
    }

    public Integer getRetreatStatus() {
        return retreatStatus;
    }

    public Integer getMatchStatus() {
        return matchStatus;
    }

    public String getMatchAmount() {
        // The amount comes back as the text the setter received, not as a number, so any
        // arithmetic needs parsing first. new BigDecimal(getMatchAmount()) throws
        // NullPointerException when the field was never set, and NumberFormatException when the
        // text is not a decimal literal.
        return matchAmount;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public Integer getChargeUpStatus() {
        return chargeUpStatus;
    }

    public String getChargeUpNo() {
        return chargeUpNo;
    }

    public String getChargeUpTime() {
        return chargeUpTime;
    }

    public String getChargeUpPeriod() {
        return chargeUpPeriod;
    }

    public String getChargeUpPerson() {
        return chargeUpPerson;
    }

    public Integer getSaleConfirmStatus() {
        return saleConfirmStatus;
    }

    public String getSaleConfirmNo() {
        return saleConfirmNo;
    }

    public String getSaleConfirmPeriod() {
        return saleConfirmPeriod;
    }

    public String getPaymentAmount() {
        // Ordering these strings directly gives text order, not numeric order.
        // "100".compareTo("90") is negative because '1' sorts before '9', so a sort on this getter
        // puts 100 before 90. Parse to a number before comparing amounts.
        return paymentAmount;
    }

    public Integer getPaymentStatus() {
        return paymentStatus;
    }

    public String getPaymentNo() {
        return paymentNo;
    }

    public String getPaymentDate() {
        // The payment date and time come back as Strings. Sorting or comparing them as text
        // follows time order only when every value uses the same fixed-width, zero-padded layout,
        // with the largest unit first. Values in mixed layouts sort by their characters instead.
        return paymentDate;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public String getPaymentUserName() {
        return paymentUserName;
    }

    public String getPaymentBatchNo() {
        return paymentBatchNo;
    }

    public Integer getFreezeStatus() {
        return freezeStatus;
    }

    public Integer getLoseStatus() {
        return loseStatus;
    }

    public Integer getBlackStatus() {
        return blackStatus;
    }

    public String getBlackRemark() {
        return blackRemark;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public String getBizTag1() {
        return bizTag1;
    }

    public String getBizTag2() {
        return bizTag2;
    }

    public String getBizTag3() {
        return bizTag3;
    }

    public String getExt1() {
        return ext1;
    }

    public String getExt2() {
        return ext2;
    }

    public String getExt3() {
        return ext3;
    }

    public String getExt4() {
        return ext4;
    }

    public String getExt5() {
        return ext5;
    }

    public String getExt6() {
        return ext6;
    }

    public String getExt7() {
        return ext7;
    }

    public String getExt8() {
        return ext8;
    }

    public String getExt9() {
        return ext9;
    }

    public String getExt10() {
        return ext10;
    }

    public String getExt11() {
        return ext11;
    }

    public String getExt12() {
        return ext12;
    }

    public String getExt13() {
        return ext13;
    }

    public String getExt14() {
        return ext14;
    }

    public String getExt15() {
        return ext15;
    }

    public String getExt16() {
        return ext16;
    }

    public String getExt17() {
        return ext17;
    }

    public String getExt18() {
        return ext18;
    }

    public String getExt19() {
        return ext19;
    }

    public String getExt20() {
        return ext20;
    }

    public String getExt21() {
        return ext21;
    }

    public String getExt22() {
        return ext22;
    }

    public String getExt23() {
        return ext23;
    }

    public String getExt24() {
        return ext24;
    }

    public String getExt25() {
        return ext25;
    }

    public String getRecogDeductionImageUrl() {
        return recogDeductionImageUrl;
    }

    public String getRecogInvoiceImageUrl() {
        return recogInvoiceImageUrl;
    }

    public String getRecogChargeImageUrl() {
        return recogChargeImageUrl;
    }

    public String getAuthRemark() {
        return authRemark;
    }

    public String getVeriRemark() {
        return veriRemark;
    }

    public String getRetreatRemark() {
        return retreatRemark;
    }

    public String getEffectiveTaxAmount() {
        return effectiveTaxAmount;
    }

    public Integer getAuthUse() {
        return authUse;
    }

    public String getBdkReason() {
        return bdkReason;
    }

    public Integer getTaxReformFlag() {
        return taxReformFlag;
    }

    public String getSenseWord() {
        return senseWord;
    }

    public Integer getSenseWordLevel() {
        return senseWordLevel;
    }

    public String getCustomRemark() {
        return customRemark;
    }

    public Integer getWarnHandleStatus() {
        return warnHandleStatus;
    }

    public Integer getTurnOutStatus() {
        return turnOutStatus;
    }

    public Integer getTurnOutType() {
        return turnOutType;
    }

    public String getTurnOutPeriod() {
        return turnOutPeriod;
    }

    public String getTurnOutAmount() {
        return turnOutAmount;
    }

    public String getReportNo() {
        return reportNo;
    }

    public Integer getReportStatus() {
        return reportStatus;
    }

    public Integer getSignForStatus() {
        return signForStatus;
    }

    public String getSignForPeriod() {
        return signForPeriod;
    }

    public String getSignForTime() {
        return signForTime;
    }

    public String getBusinessTag() {
        return businessTag;
    }

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public String getAuditName() {
        return auditName;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public String getSectionName() {
        return sectionName;
    }

    public Integer getOriginFile() {
        return originFile;
    }

    public Integer getValidate() {
        // Returns whatever Integer was last set, or null. Reading it triggers no checking of the
        // other fields; the name describes nothing that this method does.
        return validate;
    }

    public Integer getIssueFlag() {
        return issueFlag;
    }

    public String getIssueName() {
        return issueName;
    }

    public String getIssueTaxNo() {
        return issueTaxNo;
    }

    public List<PimDistributeDetailBean> getDetails() {
        // Returns the live list, not a copy, and may return null when setDetails was never called.
        // getDetails().add(x) changes this bean directly. If the bean is already stored as a
        // HashMap key or HashSet element, its hashCode changes with it, so later lookups in that
        // collection can miss it.
        return details;
    }

    public List<MsPimInvoiceAttachImagesRow> getAttachImages() {
        return attachImages;
    }

    public List<PimComplianceRow> getCompliances() {
        return compliances;
    }

    public List<String> getOriginalBussinessNos() {
        // The list keeps whatever order and duplicates the caller built in. ["A", "A"] is unequal
        // to ["A"], and ["A", "B"] is unequal to ["B", "A"], so two beans listing the same
        // original numbers in a different order or count compare unequal.
        return originalBussinessNos;
    }

    public VehicleBean getVehicleInfo() {
        // Returns the nested VehicleBean by reference. Calling its setters on the returned object
        // changes the content this bean reports through equals, hashCode and toString, even though
        // this bean's own setVehicleInfo was never called again.
        return vehicleInfo;
    }

    public SecondHandCarInfo getSecondHandCarInfo() {
        return secondHandCarInfo;
    }

    public String getFlushTime() {
        return flushTime;
    }

    public String getAllElectricInvoiceNo() {
        return allElectricInvoiceNo;
    }

    public Integer getNcpType() {
        return ncpType;
    }

    public Integer getNcpHandleType() {
        return ncpHandleType;
    }

    public Integer getNcpHandleStatus() {
        return ncpHandleStatus;
    }

    public String getNcpHandleTime() {
        return ncpHandleTime;
    }

    public String getNcpHandleUserName() {
        return ncpHandleUserName;
    }

    public String getNcpHandleRemark() {
        return ncpHandleRemark;
    }

    public String getNcpPartAmount() {
        return ncpPartAmount;
    }

    public String getNcpManageStatus() {
        // Unlike the other ncp status fields, which are Integers, this one is returned as a
        // String. Compare it with String.equals; a value "1" here never equals Integer 1 taken
        // from ncpHandleStatus.
        return ncpManageStatus;
    }


    // ########################################################################
    // ### Setters
    // ########################################################################

    public void setBussinessId(final Long bussinessId) {
        // Setters store the argument as given: no range check, no trimming and no copying. null is
        // accepted and clears the field. No setter touches another field, so setters can be called
        // in any order, and calling one twice keeps only the last value. The final on each
        // parameter only stops the method body from reassigning it and has no effect on callers.
        this.bussinessId = bussinessId;
    }

    public void setBussinessNo(final String bussinessNo) {
        this.bussinessNo = bussinessNo;
    }

    public void setPurchaserCompanyId(final Long purchaserCompanyId) {
        this.purchaserCompanyId = purchaserCompanyId;
    }

    public void setPurchaserOrgId(final Long purchaserOrgId) {
        this.purchaserOrgId = purchaserOrgId;
    }

    public void setPurchaserExternalCode(final String purchaserExternalCode) {
        this.purchaserExternalCode = purchaserExternalCode;
    }

    public void setPurchaserNo(final String purchaserNo) {
        this.purchaserNo = purchaserNo;
    }

    public void setSellerCompanyId(final Long sellerCompanyId) {
        this.sellerCompanyId = sellerCompanyId;
    }

    public void setSellerOrgId(final Long sellerOrgId) {
        this.sellerOrgId = sellerOrgId;
    }

    public void setSellerSupplierOrgId(final Long sellerSupplierOrgId) {
        this.sellerSupplierOrgId = sellerSupplierOrgId;
    }

    public void setSellerExternalCode(final String sellerExternalCode) {
        this.sellerExternalCode = sellerExternalCode;
    }

    public void setSellerNo(final String sellerNo) {
        this.sellerNo = sellerNo;
    }

    public void setSellerInvoiceId(final Long sellerInvoiceId) {
        this.sellerInvoiceId = sellerInvoiceId;
    }

    public void setSellerUserName(final String sellerUserName) {
        this.sellerUserName = sellerUserName;
    }

    public void setSellerViewImageFlag(final Integer sellerViewImageFlag) {
        this.sellerViewImageFlag = sellerViewImageFlag;
    }

    public void setSellerSyncStatus(final Integer sellerSyncStatus) {
        this.sellerSyncStatus = sellerSyncStatus;
    }

    public void setSellerSyncTime(final String sellerSyncTime) {
        this.sellerSyncTime = sellerSyncTime;
    }

    public void setMachineCode(final String machineCode) {
        this.machineCode = machineCode;
    }

    public void setCheckCode(final String checkCode) {
        this.checkCode = checkCode;
    }

    public void setCipherText(final String cipherText) {
        this.cipherText = cipherText;
    }

    public void setInvoiceOrig(final Integer invoiceOrig) {
        this.invoiceOrig = invoiceOrig;
    }

    public void setTitleOkFlag(final Integer titleOkFlag) {
        this.titleOkFlag = titleOkFlag;
    }

    public void setDataOkFlag(final Integer dataOkFlag) {
        this.dataOkFlag = dataOkFlag;
    }

    public void setRecogStatus(final Integer recogStatus) {
        // Any Integer is stored, including values outside the codes listed on the field. 7 or -5
        // go in as they are and later appear in equals, hashCode and toString like any other
        // value, so range checking is left to the caller.
        this.recogStatus = recogStatus;
    }

    public void setRecogInvoiceId(final Long recogInvoiceId) {
        this.recogInvoiceId = recogInvoiceId;
    }

    public void setRecogResponseTime(final String recogResponseTime) {
        this.recogResponseTime = recogResponseTime;
    }

    public void setRecogUserName(final String recogUserName) {
        this.recogUserName = recogUserName;
    }

    public void setRecogUserAccount(final String recogUserAccount) {
        this.recogUserAccount = recogUserAccount;
    }

    public void setRecogUserPhone(final String recogUserPhone) {
        this.recogUserPhone = recogUserPhone;
    }

    public void setRecogUserEmail(final String recogUserEmail) {
        this.recogUserEmail = recogUserEmail;
    }

    public void setBatchId(final String batchId) {
        this.batchId = batchId;
    }

    public void setComplianceStatus(final Integer complianceStatus) {
        this.complianceStatus = complianceStatus;
    }

    public void setPurCompanyExceptionContent(final String purCompanyExceptionContent) {
        this.purCompanyExceptionContent = purCompanyExceptionContent;
    }

    public void setComplianceContent(final String complianceContent) {
        this.complianceContent = complianceContent;
    }

    public void setTaxInvoiceId(final Long taxInvoiceId) {
        this.taxInvoiceId = taxInvoiceId;
    }

    public void setAuthSyncStatus(final Integer authSyncStatus) {
        this.authSyncStatus = authSyncStatus;
    }

    public void setAuthSyncTime(final String authSyncTime) {
        this.authSyncTime = authSyncTime;
    }

    public void setVeriInvoiceId(final Long veriInvoiceId) {
        this.veriInvoiceId = veriInvoiceId;
    }

    public void setVeriStatus(final Integer veriStatus) {
        this.veriStatus = veriStatus;
    }

    public void setVeriRequestTime(final String veriRequestTime) {
        this.veriRequestTime = veriRequestTime;
    }

    public void setVeriResponseTime(final String veriResponseTime) {
        this.veriResponseTime = veriResponseTime;
    }

    public void setVeriUserName(final String veriUserName) {
        this.veriUserName = veriUserName;
    }

    public void setAuthStatus(final Integer authStatus) {
        this.authStatus = authStatus;
    }

    public void setAuthStyle(final Integer authStyle) {
        this.authStyle = authStyle;
    }

    public void setAuthBussiDate(final String authBussiDate) {
        this.authBussiDate = authBussiDate;
    }

    public void setAuthTaxPeriod(final String authTaxPeriod) {
        this.authTaxPeriod = authTaxPeriod;
    }

    public void setAuthRequestTime(final String authRequestTime) {
        this.authRequestTime = authRequestTime;
    }

    public void setAuthResponseTime(final String authResponseTime) {
        this.authResponseTime = authResponseTime;
    }

    public void setAuthRequestUserName(final String authRequestUserName) {
        this.authRequestUserName = authRequestUserName;
    }

    public void setAuthSatisfyStatus(final Integer authSatisfyStatus) {
        this.authSatisfyStatus = authSatisfyStatus;
    }

    public void setRedStatus(final Integer redStatus) {
        this.redStatus = redStatus;
    }

    public void setRedTime(final String redTime) {
        this.redTime = redTime;
    }

    public void setRedNotificationNo(final String redNotificationNo) {
        this.redNotificationNo = redNotificationNo;
    }

    public void setRetreatStatus(final Integer retreatStatus) {
        this.retreatStatus = retreatStatus;
    }

    public void setMatchStatus(final Integer matchStatus) {
        this.matchStatus = matchStatus;
    }

    public void setMatchAmount(final String matchAmount) {
        // The text is kept verbatim, so "100.0" and "100.00" stay distinct values. Two beans that
        // differ only in this formatting compare unequal and usually hash differently, even though
        // the amounts are numerically the same.
        this.matchAmount = matchAmount;
    }

    public void setMatchTime(final String matchTime) {
        this.matchTime = matchTime;
    }

    public void setChargeUpStatus(final Integer chargeUpStatus) {
        this.chargeUpStatus = chargeUpStatus;
    }

    public void setChargeUpNo(final String chargeUpNo) {
        this.chargeUpNo = chargeUpNo;
    }

    public void setChargeUpTime(final String chargeUpTime) {
        this.chargeUpTime = chargeUpTime;
    }

    public void setChargeUpPeriod(final String chargeUpPeriod) {
        this.chargeUpPeriod = chargeUpPeriod;
    }

    public void setChargeUpPerson(final String chargeUpPerson) {
        this.chargeUpPerson = chargeUpPerson;
    }

    public void setSaleConfirmStatus(final Integer saleConfirmStatus) {
        this.saleConfirmStatus = saleConfirmStatus;
    }

    public void setSaleConfirmNo(final String saleConfirmNo) {
        this.saleConfirmNo = saleConfirmNo;
    }

    public void setSaleConfirmPeriod(final String saleConfirmPeriod) {
        this.saleConfirmPeriod = saleConfirmPeriod;
    }

    public void setPaymentAmount(final String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public void setPaymentStatus(final Integer paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setPaymentNo(final String paymentNo) {
        this.paymentNo = paymentNo;
    }

    public void setPaymentDate(final String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public void setPaymentTime(final String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public void setPaymentUserName(final String paymentUserName) {
        this.paymentUserName = paymentUserName;
    }

    public void setPaymentBatchNo(final String paymentBatchNo) {
        this.paymentBatchNo = paymentBatchNo;
    }

    public void setFreezeStatus(final Integer freezeStatus) {
        this.freezeStatus = freezeStatus;
    }

    public void setLoseStatus(final Integer loseStatus) {
        this.loseStatus = loseStatus;
    }

    public void setBlackStatus(final Integer blackStatus) {
        this.blackStatus = blackStatus;
    }

    public void setBlackRemark(final String blackRemark) {
        this.blackRemark = blackRemark;
    }

    public void setCheckTime(final String checkTime) {
        this.checkTime = checkTime;
    }

    public void setBizTag1(final String bizTag1) {
        this.bizTag1 = bizTag1;
    }

    public void setBizTag2(final String bizTag2) {
        this.bizTag2 = bizTag2;
    }

    public void setBizTag3(final String bizTag3) {
        this.bizTag3 = bizTag3;
    }

    public void setExt1(final String ext1) {
        this.ext1 = ext1;
    }

    public void setExt2(final String ext2) {
        this.ext2 = ext2;
    }

    public void setExt3(final String ext3) {
        this.ext3 = ext3;
    }

    public void setExt4(final String ext4) {
        this.ext4 = ext4;
    }

    public void setExt5(final String ext5) {
        this.ext5 = ext5;
    }

    public void setExt6(final String ext6) {
        this.ext6 = ext6;
    }

    public void setExt7(final String ext7) {
        this.ext7 = ext7;
    }

    public void setExt8(final String ext8) {
        this.ext8 = ext8;
    }

    public void setExt9(final String ext9) {
        this.ext9 = ext9;
    }

    public void setExt10(final String ext10) {
        this.ext10 = ext10;
    }

    public void setExt11(final String ext11) {
        this.ext11 = ext11;
    }

    public void setExt12(final String ext12) {
        this.ext12 = ext12;
    }

    public void setExt13(final String ext13) {
        this.ext13 = ext13;
    }

    public void setExt14(final String ext14) {
        this.ext14 = ext14;
    }

    public void setExt15(final String ext15) {
        this.ext15 = ext15;
    }

    public void setExt16(final String ext16) {
        this.ext16 = ext16;
    }

    public void setExt17(final String ext17) {
        this.ext17 = ext17;
    }

    public void setExt18(final String ext18) {
        this.ext18 = ext18;
    }

    public void setExt19(final String ext19) {
        this.ext19 = ext19;
    }

    public void setExt20(final String ext20) {
        this.ext20 = ext20;
    }

    public void setExt21(final String ext21) {
        this.ext21 = ext21;
    }

    public void setExt22(final String ext22) {
        this.ext22 = ext22;
    }

    public void setExt23(final String ext23) {
        this.ext23 = ext23;
    }

    public void setExt24(final String ext24) {
        this.ext24 = ext24;
    }

    public void setExt25(final String ext25) {
        this.ext25 = ext25;
    }

    public void setRecogDeductionImageUrl(final String recogDeductionImageUrl) {
        this.recogDeductionImageUrl = recogDeductionImageUrl;
    }

    public void setRecogInvoiceImageUrl(final String recogInvoiceImageUrl) {
        this.recogInvoiceImageUrl = recogInvoiceImageUrl;
    }

    public void setRecogChargeImageUrl(final String recogChargeImageUrl) {
        this.recogChargeImageUrl = recogChargeImageUrl;
    }

    public void setAuthRemark(final String authRemark) {
        this.authRemark = authRemark;
    }

    public void setVeriRemark(final String veriRemark) {
        this.veriRemark = veriRemark;
    }

    public void setRetreatRemark(final String retreatRemark) {
        this.retreatRemark = retreatRemark;
    }

    public void setEffectiveTaxAmount(final String effectiveTaxAmount) {
        this.effectiveTaxAmount = effectiveTaxAmount;
    }

    public void setAuthUse(final Integer authUse) {
        this.authUse = authUse;
    }

    public void setBdkReason(final String bdkReason) {
        this.bdkReason = bdkReason;
    }

    public void setTaxReformFlag(final Integer taxReformFlag) {
        this.taxReformFlag = taxReformFlag;
    }

    public void setSenseWord(final String senseWord) {
        this.senseWord = senseWord;
    }

    public void setSenseWordLevel(final Integer senseWordLevel) {
        this.senseWordLevel = senseWordLevel;
    }

    public void setCustomRemark(final String customRemark) {
        this.customRemark = customRemark;
    }

    public void setWarnHandleStatus(final Integer warnHandleStatus) {
        this.warnHandleStatus = warnHandleStatus;
    }

    public void setTurnOutStatus(final Integer turnOutStatus) {
        this.turnOutStatus = turnOutStatus;
    }

    public void setTurnOutType(final Integer turnOutType) {
        this.turnOutType = turnOutType;
    }

    public void setTurnOutPeriod(final String turnOutPeriod) {
        this.turnOutPeriod = turnOutPeriod;
    }

    public void setTurnOutAmount(final String turnOutAmount) {
        this.turnOutAmount = turnOutAmount;
    }

    public void setReportNo(final String reportNo) {
        this.reportNo = reportNo;
    }

    public void setReportStatus(final Integer reportStatus) {
        this.reportStatus = reportStatus;
    }

    public void setSignForStatus(final Integer signForStatus) {
        this.signForStatus = signForStatus;
    }

    public void setSignForPeriod(final String signForPeriod) {
        this.signForPeriod = signForPeriod;
    }

    public void setSignForTime(final String signForTime) {
        this.signForTime = signForTime;
    }

    public void setBusinessTag(final String businessTag) {
        this.businessTag = businessTag;
    }

    public void setAuditStatus(final Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setAuditName(final String auditName) {
        this.auditName = auditName;
    }

    public void setAuditTime(final String auditTime) {
        this.auditTime = auditTime;
    }

    public void setSectionName(final String sectionName) {
        this.sectionName = sectionName;
    }

    public void setOriginFile(final Integer originFile) {
        this.originFile = originFile;
    }

    public void setValidate(final Integer validate) {
        // Stores the Integer and nothing else; no check of the bean runs as a side effect of this
        // call.
        this.validate = validate;
    }

    public void setIssueFlag(final Integer issueFlag) {
        this.issueFlag = issueFlag;
    }

    public void setIssueName(final String issueName) {
        this.issueName = issueName;
    }

    public void setIssueTaxNo(final String issueTaxNo) {
        this.issueTaxNo = issueTaxNo;
    }

    public void setDetails(final List<PimDistributeDetailBean> details) {
        // Keeps a reference to the caller's list rather than a copy, so a caller who goes on
        // modifying that list after this call is modifying this bean. For example, add the bean to
        // a HashSet, then call details.add(row) on the list passed here. The bean's hashCode
        // changes, and set.contains(bean) can then return false even though the same object is in
        // the set.
        this.details = details;
    }

    public void setAttachImages(final List<MsPimInvoiceAttachImagesRow> attachImages) {
        // Same sharing rule as setDetails: the MsPimInvoiceAttachImagesRow list is held by
        // reference. Passing null and passing an empty list leave the bean in two states that
        // equals and hashCode tell apart.
        this.attachImages = attachImages;
    }

    public void setCompliances(final List<PimComplianceRow> compliances) {
        this.compliances = compliances;
    }

    public void setOriginalBussinessNos(final List<String> originalBussinessNos) {
        // An empty list and null are recorded differently and stay distinguishable in equals and
        // hashCode. Code that means "no original numbers" has to use one of the two forms
        // consistently, or otherwise identical beans compare unequal.
        this.originalBussinessNos = originalBussinessNos;
    }

    public void setVehicleInfo(final VehicleBean vehicleInfo) {
        // The VehicleBean is held by reference, not copied. One VehicleBean passed to two result
        // beans is shared, so a change made through either result bean shows up in both.
        this.vehicleInfo = vehicleInfo;
    }

    public void setSecondHandCarInfo(final SecondHandCarInfo secondHandCarInfo) {
        this.secondHandCarInfo = secondHandCarInfo;
    }

    public void setFlushTime(final String flushTime) {
        // flushTime takes part in equals and hashCode like every other field. Two copies of one
        // record that differ only in flushTime compare unequal and do not collapse into one entry
        // in a Set.
        this.flushTime = flushTime;
    }

    public void setAllElectricInvoiceNo(final String allElectricInvoiceNo) {
        // One String holds the whole value, so the same numbers written in another order or with
        // another separator make a different value for equals and hashCode.
        this.allElectricInvoiceNo = allElectricInvoiceNo;
    }

    public void setNcpType(final Integer ncpType) {
        this.ncpType = ncpType;
    }

    public void setNcpHandleType(final Integer ncpHandleType) {
        this.ncpHandleType = ncpHandleType;
    }

    public void setNcpHandleStatus(final Integer ncpHandleStatus) {
        this.ncpHandleStatus = ncpHandleStatus;
    }

    public void setNcpHandleTime(final String ncpHandleTime) {
        this.ncpHandleTime = ncpHandleTime;
    }

    public void setNcpHandleUserName(final String ncpHandleUserName) {
        this.ncpHandleUserName = ncpHandleUserName;
    }

    public void setNcpHandleRemark(final String ncpHandleRemark) {
        this.ncpHandleRemark = ncpHandleRemark;
    }

    public void setNcpPartAmount(final String ncpPartAmount) {
        // The amount is stored as text, like the other amount fields, so formatting differences
        // such as a trailing zero survive and make beans unequal.
        this.ncpPartAmount = ncpPartAmount;
    }

    public void setNcpManageStatus(final String ncpManageStatus) {
        this.ncpManageStatus = ncpManageStatus;
    }


    /**
     * Compares two instances over every field declared in this class. It returns false at the
     * first mismatch and true only when all fields match; the order of the checks affects only how
     * soon a mismatch is found, not the result. Fields of PimDistributeBaseBean are not consulted,
     * so two instances that differ only in inherited state compare equal. Each comparison treats
     * two nulls as equal and a null against a non-null as unequal.
     */
    @Override
    public boolean equals(final Object o) {
        // Same-object shortcut: equality with itself is settled before any getter runs, which
        // skips the comparison of more than a hundred fields that follows.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here without throwing
        // NullPointerException. It also lets subclass instances through, which is why the canEqual
        // check comes next.
        if (!(o instanceof PimDistributeResultNew)) return false;
        final PimDistributeResultNew other = (PimDistributeResultNew) o;
        // Asks the other object, not this one, whether it accepts this object as a peer. Suppose a
        // subclass overrides canEqual to require its own type and overrides equals with its own
        // instanceof test. Then base.equals(sub) fails here because sub.canEqual(base) is false,
        // and sub.equals(base) fails at its own instanceof test, so equality stays symmetric.
        // Without this step, base.equals(sub) could be true while sub.equals(base) is false.
        if (!other.canEqual((Object) this)) return false;
        // Values are read through the getters and held as Object, so every comparison below
        // dispatches to the runtime type's equals: Long.equals for ids, Integer.equals for codes,
        // String.equals for text and List.equals for the lists.
        final Object this$bussinessId = this.getBussinessId();
        final Object other$bussinessId = other.getBussinessId();
        // The comparison pattern used for every field. If this side is null, the check fails only
        // when the other side is non-null; otherwise this side's equals decides, and
        // Long.equals(null) is false. Traced: (null, null) continues, (null, 5L) returns false,
        // (5L, null) returns false, (5L, 5L) continues.
        if (this$bussinessId == null ? other$bussinessId != null : !this$bussinessId.equals(other$bussinessId))
            return false;
        final Object this$bussinessNo = this.getBussinessNo();
        final Object other$bussinessNo = other.getBussinessNo();
        if (this$bussinessNo == null ? other$bussinessNo != null : !this$bussinessNo.equals(other$bussinessNo))
            return false;
        final Object this$purchaserCompanyId = this.getPurchaserCompanyId();
        final Object other$purchaserCompanyId = other.getPurchaserCompanyId();
        if (this$purchaserCompanyId == null ? other$purchaserCompanyId != null : !this$purchaserCompanyId.equals(other$purchaserCompanyId))
            return false;
        final Object this$purchaserOrgId = this.getPurchaserOrgId();
        final Object other$purchaserOrgId = other.getPurchaserOrgId();
        if (this$purchaserOrgId == null ? other$purchaserOrgId != null : !this$purchaserOrgId.equals(other$purchaserOrgId))
            return false;
        final Object this$purchaserExternalCode = this.getPurchaserExternalCode();
        final Object other$purchaserExternalCode = other.getPurchaserExternalCode();
        if (this$purchaserExternalCode == null ? other$purchaserExternalCode != null : !this$purchaserExternalCode.equals(other$purchaserExternalCode))
            return false;
        final Object this$purchaserNo = this.getPurchaserNo();
        final Object other$purchaserNo = other.getPurchaserNo();
        if (this$purchaserNo == null ? other$purchaserNo != null : !this$purchaserNo.equals(other$purchaserNo))
            return false;
        final Object this$sellerCompanyId = this.getSellerCompanyId();
        final Object other$sellerCompanyId = other.getSellerCompanyId();
        if (this$sellerCompanyId == null ? other$sellerCompanyId != null : !this$sellerCompanyId.equals(other$sellerCompanyId))
            return false;
        final Object this$sellerOrgId = this.getSellerOrgId();
        final Object other$sellerOrgId = other.getSellerOrgId();
        if (this$sellerOrgId == null ? other$sellerOrgId != null : !this$sellerOrgId.equals(other$sellerOrgId))
            return false;
        final Object this$sellerSupplierOrgId = this.getSellerSupplierOrgId();
        final Object other$sellerSupplierOrgId = other.getSellerSupplierOrgId();
        if (this$sellerSupplierOrgId == null ? other$sellerSupplierOrgId != null : !this$sellerSupplierOrgId.equals(other$sellerSupplierOrgId))
            return false;
        final Object this$sellerExternalCode = this.getSellerExternalCode();
        final Object other$sellerExternalCode = other.getSellerExternalCode();
        if (this$sellerExternalCode == null ? other$sellerExternalCode != null : !this$sellerExternalCode.equals(other$sellerExternalCode))
            return false;
        final Object this$sellerNo = this.getSellerNo();
        final Object other$sellerNo = other.getSellerNo();
        // The tax number is compared as exact text. A value with a trailing space or in lower case
        // fails here even when it names the same party, because String.equals does no
        // normalisation.
        if (this$sellerNo == null ? other$sellerNo != null : !this$sellerNo.equals(other$sellerNo))
            return false;
        final Object this$sellerInvoiceId = this.getSellerInvoiceId();
        final Object other$sellerInvoiceId = other.getSellerInvoiceId();
        if (this$sellerInvoiceId == null ? other$sellerInvoiceId != null : !this$sellerInvoiceId.equals(other$sellerInvoiceId))
            return false;
        final Object this$sellerUserName = this.getSellerUserName();
        final Object other$sellerUserName = other.getSellerUserName();
        if (this$sellerUserName == null ? other$sellerUserName != null : !this$sellerUserName.equals(other$sellerUserName))
            return false;
        final Object this$sellerViewImageFlag = this.getSellerViewImageFlag();
        final Object other$sellerViewImageFlag = other.getSellerViewImageFlag();
        if (this$sellerViewImageFlag == null ? other$sellerViewImageFlag != null : !this$sellerViewImageFlag.equals(other$sellerViewImageFlag))
            return false;
        final Object this$sellerSyncStatus = this.getSellerSyncStatus();
        final Object other$sellerSyncStatus = other.getSellerSyncStatus();
        // A sync status of -1 and a null sync status are different here: Integer.equals(-1, null)
        // is false, so a bean that was never given a status is not equal to one marked with any
        // code.
        if (this$sellerSyncStatus == null ? other$sellerSyncStatus != null : !this$sellerSyncStatus.equals(other$sellerSyncStatus))
            return false;
        final Object this$sellerSyncTime = this.getSellerSyncTime();
        final Object other$sellerSyncTime = other.getSellerSyncTime();
        if (this$sellerSyncTime == null ? other$sellerSyncTime != null : !this$sellerSyncTime.equals(other$sellerSyncTime))
            return false;
        final Object this$machineCode = this.getMachineCode();
        final Object other$machineCode = other.getMachineCode();
        if (this$machineCode == null ? other$machineCode != null : !this$machineCode.equals(other$machineCode))
            return false;
        final Object this$checkCode = this.getCheckCode();
        final Object other$checkCode = other.getCheckCode();
        if (this$checkCode == null ? other$checkCode != null : !this$checkCode.equals(other$checkCode))
            return false;
        final Object this$cipherText = this.getCipherText();
        final Object other$cipherText = other.getCipherText();
        // The whole ciphertext is compared as one string. Any difference, including trailing
        // whitespace or a different line break, makes the beans unequal, and on long texts this
        // check costs time proportional to the length of the shared prefix.
        if (this$cipherText == null ? other$cipherText != null : !this$cipherText.equals(other$cipherText))
            return false;
        final Object this$invoiceOrig = this.getInvoiceOrig();
        final Object other$invoiceOrig = other.getInvoiceOrig();
        if (this$invoiceOrig == null ? other$invoiceOrig != null : !this$invoiceOrig.equals(other$invoiceOrig))
            return false;
        final Object this$titleOkFlag = this.getTitleOkFlag();
        final Object other$titleOkFlag = other.getTitleOkFlag();
        if (this$titleOkFlag == null ? other$titleOkFlag != null : !this$titleOkFlag.equals(other$titleOkFlag))
            return false;
        final Object this$dataOkFlag = this.getDataOkFlag();
        final Object other$dataOkFlag = other.getDataOkFlag();
        if (this$dataOkFlag == null ? other$dataOkFlag != null : !this$dataOkFlag.equals(other$dataOkFlag))
            return false;
        final Object this$recogStatus = this.getRecogStatus();
        final Object other$recogStatus = other.getRecogStatus();
        // Integer.equals compares values, so an Integer 1000 built in one place and another
        // Integer 1000 built elsewhere match here even when they are separate objects. A null
        // status never matches 0.
        if (this$recogStatus == null ? other$recogStatus != null : !this$recogStatus.equals(other$recogStatus))
            return false;
        final Object this$recogInvoiceId = this.getRecogInvoiceId();
        final Object other$recogInvoiceId = other.getRecogInvoiceId();
        if (this$recogInvoiceId == null ? other$recogInvoiceId != null : !this$recogInvoiceId.equals(other$recogInvoiceId))
            return false;
        final Object this$recogResponseTime = this.getRecogResponseTime();
        final Object other$recogResponseTime = other.getRecogResponseTime();
        if (this$recogResponseTime == null ? other$recogResponseTime != null : !this$recogResponseTime.equals(other$recogResponseTime))
            return false;
        final Object this$recogUserName = this.getRecogUserName();
        final Object other$recogUserName = other.getRecogUserName();
        if (this$recogUserName == null ? other$recogUserName != null : !this$recogUserName.equals(other$recogUserName))
            return false;
        final Object this$recogUserAccount = this.getRecogUserAccount();
        final Object other$recogUserAccount = other.getRecogUserAccount();
        if (this$recogUserAccount == null ? other$recogUserAccount != null : !this$recogUserAccount.equals(other$recogUserAccount))
            return false;
        final Object this$recogUserPhone = this.getRecogUserPhone();
        final Object other$recogUserPhone = other.getRecogUserPhone();
        if (this$recogUserPhone == null ? other$recogUserPhone != null : !this$recogUserPhone.equals(other$recogUserPhone))
            return false;
        final Object this$recogUserEmail = this.getRecogUserEmail();
        final Object other$recogUserEmail = other.getRecogUserEmail();
        if (this$recogUserEmail == null ? other$recogUserEmail != null : !this$recogUserEmail.equals(other$recogUserEmail))
            return false;
        final Object this$batchId = this.getBatchId();
        final Object other$batchId = other.getBatchId();
        // Sharing a batch id does not make records equal; it is only one of the many fields that
        // all have to match before equals returns true.
        if (this$batchId == null ? other$batchId != null : !this$batchId.equals(other$batchId)) return false;
        final Object this$complianceStatus = this.getComplianceStatus();
        final Object other$complianceStatus = other.getComplianceStatus();
        if (this$complianceStatus == null ? other$complianceStatus != null : !this$complianceStatus.equals(other$complianceStatus))
            return false;
        final Object this$purCompanyExceptionContent = this.getPurCompanyExceptionContent();
        final Object other$purCompanyExceptionContent = other.getPurCompanyExceptionContent();
        if (this$purCompanyExceptionContent == null ? other$purCompanyExceptionContent != null : !this$purCompanyExceptionContent.equals(other$purCompanyExceptionContent))
            return false;
        final Object this$complianceContent = this.getComplianceContent();
        final Object other$complianceContent = other.getComplianceContent();
        if (this$complianceContent == null ? other$complianceContent != null : !this$complianceContent.equals(other$complianceContent))
            return false;
        final Object this$taxInvoiceId = this.getTaxInvoiceId();
        final Object other$taxInvoiceId = other.getTaxInvoiceId();
        if (this$taxInvoiceId == null ? other$taxInvoiceId != null : !this$taxInvoiceId.equals(other$taxInvoiceId))
            return false;
        final Object this$authSyncStatus = this.getAuthSyncStatus();
        final Object other$authSyncStatus = other.getAuthSyncStatus();
        if (this$authSyncStatus == null ? other$authSyncStatus != null : !this$authSyncStatus.equals(other$authSyncStatus))
            return false;
        final Object this$authSyncTime = this.getAuthSyncTime();
        final Object other$authSyncTime = other.getAuthSyncTime();
        if (this$authSyncTime == null ? other$authSyncTime != null : !this$authSyncTime.equals(other$authSyncTime))
            return false;
        final Object this$veriInvoiceId = this.getVeriInvoiceId();
        final Object other$veriInvoiceId = other.getVeriInvoiceId();
        if (this$veriInvoiceId == null ? other$veriInvoiceId != null : !this$veriInvoiceId.equals(other$veriInvoiceId))
            return false;
        final Object this$veriStatus = this.getVeriStatus();
        final Object other$veriStatus = other.getVeriStatus();
        if (this$veriStatus == null ? other$veriStatus != null : !this$veriStatus.equals(other$veriStatus))
            return false;
        final Object this$veriRequestTime = this.getVeriRequestTime();
        final Object other$veriRequestTime = other.getVeriRequestTime();
        if (this$veriRequestTime == null ? other$veriRequestTime != null : !this$veriRequestTime.equals(other$veriRequestTime))
            return false;
        final Object this$veriResponseTime = this.getVeriResponseTime();
        final Object other$veriResponseTime = other.getVeriResponseTime();
        if (this$veriResponseTime == null ? other$veriResponseTime != null : !this$veriResponseTime.equals(other$veriResponseTime))
            return false;
        final Object this$veriUserName = this.getVeriUserName();
        final Object other$veriUserName = other.getVeriUserName();
        if (this$veriUserName == null ? other$veriUserName != null : !this$veriUserName.equals(other$veriUserName))
            return false;
        final Object this$authStatus = this.getAuthStatus();
        final Object other$authStatus = other.getAuthStatus();
        if (this$authStatus == null ? other$authStatus != null : !this$authStatus.equals(other$authStatus))
            return false;
        final Object this$authStyle = this.getAuthStyle();
        final Object other$authStyle = other.getAuthStyle();
        if (this$authStyle == null ? other$authStyle != null : !this$authStyle.equals(other$authStyle)) return false;
        final Object this$authBussiDate = this.getAuthBussiDate();
        final Object other$authBussiDate = other.getAuthBussiDate();
        if (this$authBussiDate == null ? other$authBussiDate != null : !this$authBussiDate.equals(other$authBussiDate))
            return false;
        final Object this$authTaxPeriod = this.getAuthTaxPeriod();
        final Object other$authTaxPeriod = other.getAuthTaxPeriod();
        if (this$authTaxPeriod == null ? other$authTaxPeriod != null : !this$authTaxPeriod.equals(other$authTaxPeriod))
            return false;
        final Object this$authRequestTime = this.getAuthRequestTime();
        final Object other$authRequestTime = other.getAuthRequestTime();
        if (this$authRequestTime == null ? other$authRequestTime != null : !this$authRequestTime.equals(other$authRequestTime))
            return false;
        final Object this$authResponseTime = this.getAuthResponseTime();
        final Object other$authResponseTime = other.getAuthResponseTime();
        if (this$authResponseTime == null ? other$authResponseTime != null : !this$authResponseTime.equals(other$authResponseTime))
            return false;
        final Object this$authRequestUserName = this.getAuthRequestUserName();
        final Object other$authRequestUserName = other.getAuthRequestUserName();
        if (this$authRequestUserName == null ? other$authRequestUserName != null : !this$authRequestUserName.equals(other$authRequestUserName))
            return false;
        final Object this$authSatisfyStatus = this.getAuthSatisfyStatus();
        final Object other$authSatisfyStatus = other.getAuthSatisfyStatus();
        if (this$authSatisfyStatus == null ? other$authSatisfyStatus != null : !this$authSatisfyStatus.equals(other$authSatisfyStatus))
            return false;
        final Object this$redStatus = this.getRedStatus();
        final Object other$redStatus = other.getRedStatus();
        // Written on one line, but the logic is the same as the two-line checks around it: null
        // matches only null, and otherwise Integer.equals decides.
        if (this$redStatus == null ? other$redStatus != null : !this$redStatus.equals(other$redStatus)) return false;
        final Object this$redTime = this.getRedTime();
        final Object other$redTime = other.getRedTime();
        if (this$redTime == null ? other$redTime != null : !this$redTime.equals(other$redTime)) return false;
        final Object this$redNotificationNo = this.getRedNotificationNo();
        final Object other$redNotificationNo = other.getRedNotificationNo();
        if (this$redNotificationNo == null ? other$redNotificationNo != null : !this$redNotificationNo.equals(other$redNotificationNo))
            return false;
        final Object this$retreatStatus = this.getRetreatStatus();
        final Object other$retreatStatus = other.getRetreatStatus();
        if (this$retreatStatus == null ? other$retreatStatus != null : !this$retreatStatus.equals(other$retreatStatus))
            return false;
        final Object this$matchStatus = this.getMatchStatus();
        final Object other$matchStatus = other.getMatchStatus();
        if (this$matchStatus == null ? other$matchStatus != null : !this$matchStatus.equals(other$matchStatus))
            return false;
        final Object this$matchAmount = this.getMatchAmount();
        final Object other$matchAmount = other.getMatchAmount();
        // String comparison, so numerically equal amounts written differently, such as "12.5" and
        // "12.50", fail here and make the two beans unequal.
        if (this$matchAmount == null ? other$matchAmount != null : !this$matchAmount.equals(other$matchAmount))
            return false;
        final Object this$matchTime = this.getMatchTime();
        final Object other$matchTime = other.getMatchTime();
        if (this$matchTime == null ? other$matchTime != null : !this$matchTime.equals(other$matchTime)) return false;
        final Object this$chargeUpStatus = this.getChargeUpStatus();
        final Object other$chargeUpStatus = other.getChargeUpStatus();
        if (this$chargeUpStatus == null ? other$chargeUpStatus != null : !this$chargeUpStatus.equals(other$chargeUpStatus))
            return false;
        final Object this$chargeUpNo = this.getChargeUpNo();
        final Object other$chargeUpNo = other.getChargeUpNo();
        if (this$chargeUpNo == null ? other$chargeUpNo != null : !this$chargeUpNo.equals(other$chargeUpNo))
            return false;
        final Object this$chargeUpTime = this.getChargeUpTime();
        final Object other$chargeUpTime = other.getChargeUpTime();
        if (this$chargeUpTime == null ? other$chargeUpTime != null : !this$chargeUpTime.equals(other$chargeUpTime))
            return false;
        final Object this$chargeUpPeriod = this.getChargeUpPeriod();
        final Object other$chargeUpPeriod = other.getChargeUpPeriod();
        if (this$chargeUpPeriod == null ? other$chargeUpPeriod != null : !this$chargeUpPeriod.equals(other$chargeUpPeriod))
            return false;
        final Object this$chargeUpPerson = this.getChargeUpPerson();
        final Object other$chargeUpPerson = other.getChargeUpPerson();
        if (this$chargeUpPerson == null ? other$chargeUpPerson != null : !this$chargeUpPerson.equals(other$chargeUpPerson))
            return false;
        final Object this$saleConfirmStatus = this.getSaleConfirmStatus();
        final Object other$saleConfirmStatus = other.getSaleConfirmStatus();
        if (this$saleConfirmStatus == null ? other$saleConfirmStatus != null : !this$saleConfirmStatus.equals(other$saleConfirmStatus))
            return false;
        final Object this$saleConfirmNo = this.getSaleConfirmNo();
        final Object other$saleConfirmNo = other.getSaleConfirmNo();
        if (this$saleConfirmNo == null ? other$saleConfirmNo != null : !this$saleConfirmNo.equals(other$saleConfirmNo))
            return false;
        final Object this$saleConfirmPeriod = this.getSaleConfirmPeriod();
        final Object other$saleConfirmPeriod = other.getSaleConfirmPeriod();
        if (this$saleConfirmPeriod == null ? other$saleConfirmPeriod != null : !this$saleConfirmPeriod.equals(other$saleConfirmPeriod))
            return false;
        final Object this$paymentAmount = this.getPaymentAmount();
        final Object other$paymentAmount = other.getPaymentAmount();
        if (this$paymentAmount == null ? other$paymentAmount != null : !this$paymentAmount.equals(other$paymentAmount))
            return false;
        final Object this$paymentStatus = this.getPaymentStatus();
        final Object other$paymentStatus = other.getPaymentStatus();
        if (this$paymentStatus == null ? other$paymentStatus != null : !this$paymentStatus.equals(other$paymentStatus))
            return false;
        final Object this$paymentNo = this.getPaymentNo();
        final Object other$paymentNo = other.getPaymentNo();
        if (this$paymentNo == null ? other$paymentNo != null : !this$paymentNo.equals(other$paymentNo))
            return false;
        final Object this$paymentDate = this.getPaymentDate();
        final Object other$paymentDate = other.getPaymentDate();
        if (this$paymentDate == null ? other$paymentDate != null : !this$paymentDate.equals(other$paymentDate))
            return false;
        final Object this$paymentTime = this.getPaymentTime();
        final Object other$paymentTime = other.getPaymentTime();
        if (this$paymentTime == null ? other$paymentTime != null : !this$paymentTime.equals(other$paymentTime))
            return false;
        final Object this$paymentUserName = this.getPaymentUserName();
        final Object other$paymentUserName = other.getPaymentUserName();
        if (this$paymentUserName == null ? other$paymentUserName != null : !this$paymentUserName.equals(other$paymentUserName))
            return false;
        final Object this$paymentBatchNo = this.getPaymentBatchNo();
        final Object other$paymentBatchNo = other.getPaymentBatchNo();
        if (this$paymentBatchNo == null ? other$paymentBatchNo != null : !this$paymentBatchNo.equals(other$paymentBatchNo))
            return false;
        final Object this$freezeStatus = this.getFreezeStatus();
        final Object other$freezeStatus = other.getFreezeStatus();
        if (this$freezeStatus == null ? other$freezeStatus != null : !this$freezeStatus.equals(other$freezeStatus))
            return false;
        final Object this$loseStatus = this.getLoseStatus();
        final Object other$loseStatus = other.getLoseStatus();
        if (this$loseStatus == null ? other$loseStatus != null : !this$loseStatus.equals(other$loseStatus))
            return false;
        final Object this$blackStatus = this.getBlackStatus();
        final Object other$blackStatus = other.getBlackStatus();
        if (this$blackStatus == null ? other$blackStatus != null : !this$blackStatus.equals(other$blackStatus))
            return false;
        final Object this$blackRemark = this.getBlackRemark();
        final Object other$blackRemark = other.getBlackRemark();
        if (this$blackRemark == null ? other$blackRemark != null : !this$blackRemark.equals(other$blackRemark))
            return false;
        final Object this$checkTime = this.getCheckTime();
        final Object other$checkTime = other.getCheckTime();
        // Time fields are Strings as well, so the same moment written in two layouts, such as with
        // and without seconds, compares unequal here.
        if (this$checkTime == null ? other$checkTime != null : !this$checkTime.equals(other$checkTime)) return false;
        final Object this$bizTag1 = this.getBizTag1();
        final Object other$bizTag1 = other.getBizTag1();
        if (this$bizTag1 == null ? other$bizTag1 != null : !this$bizTag1.equals(other$bizTag1)) return false;
        final Object this$bizTag2 = this.getBizTag2();
        final Object other$bizTag2 = other.getBizTag2();
        if (this$bizTag2 == null ? other$bizTag2 != null : !this$bizTag2.equals(other$bizTag2)) return false;
        final Object this$bizTag3 = this.getBizTag3();
        final Object other$bizTag3 = other.getBizTag3();
        if (this$bizTag3 == null ? other$bizTag3 != null : !this$bizTag3.equals(other$bizTag3)) return false;
        final Object this$ext1 = this.getExt1();
        final Object other$ext1 = other.getExt1();
        if (this$ext1 == null ? other$ext1 != null : !this$ext1.equals(other$ext1)) return false;
        final Object this$ext2 = this.getExt2();
        final Object other$ext2 = other.getExt2();
        if (this$ext2 == null ? other$ext2 != null : !this$ext2.equals(other$ext2)) return false;
        final Object this$ext3 = this.getExt3();
        final Object other$ext3 = other.getExt3();
        if (this$ext3 == null ? other$ext3 != null : !this$ext3.equals(other$ext3)) return false;
        final Object this$ext4 = this.getExt4();
        final Object other$ext4 = other.getExt4();
        if (this$ext4 == null ? other$ext4 != null : !this$ext4.equals(other$ext4)) return false;
        final Object this$ext5 = this.getExt5();
        final Object other$ext5 = other.getExt5();
        if (this$ext5 == null ? other$ext5 != null : !this$ext5.equals(other$ext5)) return false;
        final Object this$ext6 = this.getExt6();
        final Object other$ext6 = other.getExt6();
        if (this$ext6 == null ? other$ext6 != null : !this$ext6.equals(other$ext6)) return false;
        final Object this$ext7 = this.getExt7();
        final Object other$ext7 = other.getExt7();
        if (this$ext7 == null ? other$ext7 != null : !this$ext7.equals(other$ext7)) return false;
        final Object this$ext8 = this.getExt8();
        final Object other$ext8 = other.getExt8();
        if (this$ext8 == null ? other$ext8 != null : !this$ext8.equals(other$ext8)) return false;
        final Object this$ext9 = this.getExt9();
        final Object other$ext9 = other.getExt9();
        if (this$ext9 == null ? other$ext9 != null : !this$ext9.equals(other$ext9)) return false;
        final Object this$ext10 = this.getExt10();
        final Object other$ext10 = other.getExt10();
        if (this$ext10 == null ? other$ext10 != null : !this$ext10.equals(other$ext10)) return false;
        final Object this$ext11 = this.getExt11();
        final Object other$ext11 = other.getExt11();
        if (this$ext11 == null ? other$ext11 != null : !this$ext11.equals(other$ext11)) return false;
        final Object this$ext12 = this.getExt12();
        final Object other$ext12 = other.getExt12();
        if (this$ext12 == null ? other$ext12 != null : !this$ext12.equals(other$ext12)) return false;
        final Object this$ext13 = this.getExt13();
        final Object other$ext13 = other.getExt13();
        if (this$ext13 == null ? other$ext13 != null : !this$ext13.equals(other$ext13)) return false;
        final Object this$ext14 = this.getExt14();
        final Object other$ext14 = other.getExt14();
        if (this$ext14 == null ? other$ext14 != null : !this$ext14.equals(other$ext14)) return false;
        final Object this$ext15 = this.getExt15();
        final Object other$ext15 = other.getExt15();
        if (this$ext15 == null ? other$ext15 != null : !this$ext15.equals(other$ext15)) return false;
        final Object this$ext16 = this.getExt16();
        final Object other$ext16 = other.getExt16();
        if (this$ext16 == null ? other$ext16 != null : !this$ext16.equals(other$ext16)) return false;
        final Object this$ext17 = this.getExt17();
        final Object other$ext17 = other.getExt17();
        if (this$ext17 == null ? other$ext17 != null : !this$ext17.equals(other$ext17)) return false;
        final Object this$ext18 = this.getExt18();
        final Object other$ext18 = other.getExt18();
        if (this$ext18 == null ? other$ext18 != null : !this$ext18.equals(other$ext18)) return false;
        final Object this$ext19 = this.getExt19();
        final Object other$ext19 = other.getExt19();
        if (this$ext19 == null ? other$ext19 != null : !this$ext19.equals(other$ext19)) return false;
        final Object this$ext20 = this.getExt20();
        final Object other$ext20 = other.getExt20();
        if (this$ext20 == null ? other$ext20 != null : !this$ext20.equals(other$ext20)) return false;
        final Object this$ext21 = this.getExt21();
        final Object other$ext21 = other.getExt21();
        if (this$ext21 == null ? other$ext21 != null : !this$ext21.equals(other$ext21)) return false;
        final Object this$ext22 = this.getExt22();
        final Object other$ext22 = other.getExt22();
        if (this$ext22 == null ? other$ext22 != null : !this$ext22.equals(other$ext22)) return false;
        final Object this$ext23 = this.getExt23();
        final Object other$ext23 = other.getExt23();
        if (this$ext23 == null ? other$ext23 != null : !this$ext23.equals(other$ext23)) return false;
        final Object this$ext24 = this.getExt24();
        final Object other$ext24 = other.getExt24();
        if (this$ext24 == null ? other$ext24 != null : !this$ext24.equals(other$ext24)) return false;
        final Object this$ext25 = this.getExt25();
        final Object other$ext25 = other.getExt25();
        if (this$ext25 == null ? other$ext25 != null : !this$ext25.equals(other$ext25)) return false;
        final Object this$recogDeductionImageUrl = this.getRecogDeductionImageUrl();
        final Object other$recogDeductionImageUrl = other.getRecogDeductionImageUrl();
        if (this$recogDeductionImageUrl == null ? other$recogDeductionImageUrl != null : !this$recogDeductionImageUrl.equals(other$recogDeductionImageUrl))
            return false;
        final Object this$recogInvoiceImageUrl = this.getRecogInvoiceImageUrl();
        final Object other$recogInvoiceImageUrl = other.getRecogInvoiceImageUrl();
        if (this$recogInvoiceImageUrl == null ? other$recogInvoiceImageUrl != null : !this$recogInvoiceImageUrl.equals(other$recogInvoiceImageUrl))
            return false;
        final Object this$recogChargeImageUrl = this.getRecogChargeImageUrl();
        final Object other$recogChargeImageUrl = other.getRecogChargeImageUrl();
        if (this$recogChargeImageUrl == null ? other$recogChargeImageUrl != null : !this$recogChargeImageUrl.equals(other$recogChargeImageUrl))
            return false;
        final Object this$authRemark = this.getAuthRemark();
        final Object other$authRemark = other.getAuthRemark();
        if (this$authRemark == null ? other$authRemark != null : !this$authRemark.equals(other$authRemark))
            return false;
        final Object this$veriRemark = this.getVeriRemark();
        final Object other$veriRemark = other.getVeriRemark();
        if (this$veriRemark == null ? other$veriRemark != null : !this$veriRemark.equals(other$veriRemark))
            return false;
        final Object this$retreatRemark = this.getRetreatRemark();
        final Object other$retreatRemark = other.getRetreatRemark();
        if (this$retreatRemark == null ? other$retreatRemark != null : !this$retreatRemark.equals(other$retreatRemark))
            return false;
        final Object this$effectiveTaxAmount = this.getEffectiveTaxAmount();
        final Object other$effectiveTaxAmount = other.getEffectiveTaxAmount();
        if (this$effectiveTaxAmount == null ? other$effectiveTaxAmount != null : !this$effectiveTaxAmount.equals(other$effectiveTaxAmount))
            return false;
        final Object this$authUse = this.getAuthUse();
        final Object other$authUse = other.getAuthUse();
        if (this$authUse == null ? other$authUse != null : !this$authUse.equals(other$authUse)) return false;
        final Object this$bdkReason = this.getBdkReason();
        final Object other$bdkReason = other.getBdkReason();
        if (this$bdkReason == null ? other$bdkReason != null : !this$bdkReason.equals(other$bdkReason)) return false;
        final Object this$taxReformFlag = this.getTaxReformFlag();
        final Object other$taxReformFlag = other.getTaxReformFlag();
        if (this$taxReformFlag == null ? other$taxReformFlag != null : !this$taxReformFlag.equals(other$taxReformFlag))
            return false;
        final Object this$senseWord = this.getSenseWord();
        final Object other$senseWord = other.getSenseWord();
        if (this$senseWord == null ? other$senseWord != null : !this$senseWord.equals(other$senseWord)) return false;
        final Object this$senseWordLevel = this.getSenseWordLevel();
        final Object other$senseWordLevel = other.getSenseWordLevel();
        if (this$senseWordLevel == null ? other$senseWordLevel != null : !this$senseWordLevel.equals(other$senseWordLevel))
            return false;
        final Object this$customRemark = this.getCustomRemark();
        final Object other$customRemark = other.getCustomRemark();
        if (this$customRemark == null ? other$customRemark != null : !this$customRemark.equals(other$customRemark))
            return false;
        final Object this$warnHandleStatus = this.getWarnHandleStatus();
        final Object other$warnHandleStatus = other.getWarnHandleStatus();
        if (this$warnHandleStatus == null ? other$warnHandleStatus != null : !this$warnHandleStatus.equals(other$warnHandleStatus))
            return false;
        final Object this$turnOutStatus = this.getTurnOutStatus();
        final Object other$turnOutStatus = other.getTurnOutStatus();
        if (this$turnOutStatus == null ? other$turnOutStatus != null : !this$turnOutStatus.equals(other$turnOutStatus))
            return false;
        final Object this$turnOutType = this.getTurnOutType();
        final Object other$turnOutType = other.getTurnOutType();
        if (this$turnOutType == null ? other$turnOutType != null : !this$turnOutType.equals(other$turnOutType))
            return false;
        final Object this$turnOutPeriod = this.getTurnOutPeriod();
        final Object other$turnOutPeriod = other.getTurnOutPeriod();
        if (this$turnOutPeriod == null ? other$turnOutPeriod != null : !this$turnOutPeriod.equals(other$turnOutPeriod))
            return false;
        final Object this$turnOutAmount = this.getTurnOutAmount();
        final Object other$turnOutAmount = other.getTurnOutAmount();
        if (this$turnOutAmount == null ? other$turnOutAmount != null : !this$turnOutAmount.equals(other$turnOutAmount))
            return false;
        final Object this$reportNo = this.getReportNo();
        final Object other$reportNo = other.getReportNo();
        if (this$reportNo == null ? other$reportNo != null : !this$reportNo.equals(other$reportNo)) return false;
        final Object this$reportStatus = this.getReportStatus();
        final Object other$reportStatus = other.getReportStatus();
        if (this$reportStatus == null ? other$reportStatus != null : !this$reportStatus.equals(other$reportStatus))
            return false;
        final Object this$signForStatus = this.getSignForStatus();
        final Object other$signForStatus = other.getSignForStatus();
        if (this$signForStatus == null ? other$signForStatus != null : !this$signForStatus.equals(other$signForStatus))
            return false;
        final Object this$signForPeriod = this.getSignForPeriod();
        final Object other$signForPeriod = other.getSignForPeriod();
        if (this$signForPeriod == null ? other$signForPeriod != null : !this$signForPeriod.equals(other$signForPeriod))
            return false;
        final Object this$signForTime = this.getSignForTime();
        final Object other$signForTime = other.getSignForTime();
        if (this$signForTime == null ? other$signForTime != null : !this$signForTime.equals(other$signForTime))
            return false;
        final Object this$businessTag = this.getBusinessTag();
        final Object other$businessTag = other.getBusinessTag();
        if (this$businessTag == null ? other$businessTag != null : !this$businessTag.equals(other$businessTag))
            return false;
        final Object this$auditStatus = this.getAuditStatus();
        final Object other$auditStatus = other.getAuditStatus();
        if (this$auditStatus == null ? other$auditStatus != null : !this$auditStatus.equals(other$auditStatus))
            return false;
        final Object this$auditName = this.getAuditName();
        final Object other$auditName = other.getAuditName();
        if (this$auditName == null ? other$auditName != null : !this$auditName.equals(other$auditName)) return false;
        final Object this$auditTime = this.getAuditTime();
        final Object other$auditTime = other.getAuditTime();
        if (this$auditTime == null ? other$auditTime != null : !this$auditTime.equals(other$auditTime)) return false;
        final Object this$sectionName = this.getSectionName();
        final Object other$sectionName = other.getSectionName();
        if (this$sectionName == null ? other$sectionName != null : !this$sectionName.equals(other$sectionName))
            return false;
        final Object this$originFile = this.getOriginFile();
        final Object other$originFile = other.getOriginFile();
        if (this$originFile == null ? other$originFile != null : !this$originFile.equals(other$originFile))
            return false;
        final Object this$validate = this.getValidate();
        final Object other$validate = other.getValidate();
        // Compared like any other Integer field; its name causes no special handling.
        if (this$validate == null ? other$validate != null : !this$validate.equals(other$validate)) return false;
        final Object this$issueFlag = this.getIssueFlag();
        final Object other$issueFlag = other.getIssueFlag();
        if (this$issueFlag == null ? other$issueFlag != null : !this$issueFlag.equals(other$issueFlag)) return false;
        final Object this$issueName = this.getIssueName();
        final Object other$issueName = other.getIssueName();
        if (this$issueName == null ? other$issueName != null : !this$issueName.equals(other$issueName)) return false;
        final Object this$issueTaxNo = this.getIssueTaxNo();
        final Object other$issueTaxNo = other.getIssueTaxNo();
        // This field and sellerNo are checked separately even though both hold tax numbers. The
        // same text in one field and the other does not make two beans equal unless each field
        // matches its own counterpart.
        if (this$issueTaxNo == null ? other$issueTaxNo != null : !this$issueTaxNo.equals(other$issueTaxNo))
            return false;
        final Object this$details = this.getDetails();
        final Object other$details = other.getDetails();
        // List.equals needs the same size and pairwise-equal elements in order. Two empty lists of
        // different List implementations, such as an ArrayList and a LinkedList, still count as
        // equal under the List contract, but an empty list against null fails through the null
        // branch.
        if (this$details == null ? other$details != null : !this$details.equals(other$details)) return false;
        final Object this$attachImages = this.getAttachImages();
        final Object other$attachImages = other.getAttachImages();
        if (this$attachImages == null ? other$attachImages != null : !this$attachImages.equals(other$attachImages))
            return false;
        final Object this$compliances = this.getCompliances();
        final Object other$compliances = other.getCompliances();
        if (this$compliances == null ? other$compliances != null : !this$compliances.equals(other$compliances))
            return false;
        final Object this$originalBussinessNos = this.getOriginalBussinessNos();
        final Object other$originalBussinessNos = other.getOriginalBussinessNos();
        // Order matters: ["A", "B"] against ["B", "A"] returns false here, because List.equals
        // walks both lists in step.
        if (this$originalBussinessNos == null ? other$originalBussinessNos != null : !this$originalBussinessNos.equals(other$originalBussinessNos))
            return false;
        final Object this$vehicleInfo = this.getVehicleInfo();
        final Object other$vehicleInfo = other.getVehicleInfo();
        // Delegates to VehicleBean.equals. If that type keeps Object's identity-based equals, two
        // beans that each hold a separate VehicleBean with identical content compare unequal.
        if (this$vehicleInfo == null ? other$vehicleInfo != null : !this$vehicleInfo.equals(other$vehicleInfo))
            return false;
        final Object this$secondHandCarInfo = this.getSecondHandCarInfo();
        final Object other$secondHandCarInfo = other.getSecondHandCarInfo();
        if (this$secondHandCarInfo == null ? other$secondHandCarInfo != null : !this$secondHandCarInfo.equals(other$secondHandCarInfo))
            return false;
        final Object this$flushTime = this.getFlushTime();
        final Object other$flushTime = other.getFlushTime();
        // Comparing flushTime means two snapshots of one record taken at different refreshes are
        // unequal even when every other field matches.
        if (this$flushTime == null ? other$flushTime != null : !this$flushTime.equals(other$flushTime)) return false;
        final Object this$allElectricInvoiceNo = this.getAllElectricInvoiceNo();
        final Object other$allElectricInvoiceNo = other.getAllElectricInvoiceNo();
        // The combined number string is compared as one piece of text, so the same numbers in
        // another order or with other separators fail here.
        if (this$allElectricInvoiceNo == null ? other$allElectricInvoiceNo != null : !this$allElectricInvoiceNo.equals(other$allElectricInvoiceNo))
            return false;
        final Object this$ncpType = this.getNcpType();
        final Object other$ncpType = other.getNcpType();
        if (this$ncpType == null ? other$ncpType != null : !this$ncpType.equals(other$ncpType)) return false;
        final Object this$ncpHandleType = this.getNcpHandleType();
        final Object other$ncpHandleType = other.getNcpHandleType();
        if (this$ncpHandleType == null ? other$ncpHandleType != null : !this$ncpHandleType.equals(other$ncpHandleType))
            return false;
        final Object this$ncpHandleStatus = this.getNcpHandleStatus();
        final Object other$ncpHandleStatus = other.getNcpHandleStatus();
        if (this$ncpHandleStatus == null ? other$ncpHandleStatus != null : !this$ncpHandleStatus.equals(other$ncpHandleStatus))
            return false;
        final Object this$ncpHandleTime = this.getNcpHandleTime();
        final Object other$ncpHandleTime = other.getNcpHandleTime();
        if (this$ncpHandleTime == null ? other$ncpHandleTime != null : !this$ncpHandleTime.equals(other$ncpHandleTime))
            return false;
        final Object this$ncpHandleUserName = this.getNcpHandleUserName();
        final Object other$ncpHandleUserName = other.getNcpHandleUserName();
        if (this$ncpHandleUserName == null ? other$ncpHandleUserName != null : !this$ncpHandleUserName.equals(other$ncpHandleUserName))
            return false;
        final Object this$ncpHandleRemark = this.getNcpHandleRemark();
        final Object other$ncpHandleRemark = other.getNcpHandleRemark();
        if (this$ncpHandleRemark == null ? other$ncpHandleRemark != null : !this$ncpHandleRemark.equals(other$ncpHandleRemark))
            return false;
        final Object this$ncpPartAmount = this.getNcpPartAmount();
        final Object other$ncpPartAmount = other.getNcpPartAmount();
        if (this$ncpPartAmount == null ? other$ncpPartAmount != null : !this$ncpPartAmount.equals(other$ncpPartAmount))
            return false;
        final Object this$ncpManageStatus = this.getNcpManageStatus();
        final Object other$ncpManageStatus = other.getNcpManageStatus();
        // ncpManageStatus is a String, unlike the Integer ncp codes above, so this is a text
        // comparison: "01" and "1" differ.
        if (this$ncpManageStatus == null ? other$ncpManageStatus != null : !this$ncpManageStatus.equals(other$ncpManageStatus))
            return false;
        // Reached only after every field has matched, the lists and nested beans included.
        return true;
    }

    /**
     * Tells equals whether the other object may be equal to an instance of this class; equals
     * calls it on the other side of the comparison. A subclass that overrides it to test its own
     * type keeps instances of this class from ever comparing equal to instances of the subclass.
     */
    @Override
    protected boolean canEqual(final Object other) {
        // instanceof is also false for null, so canEqual(null) returns false.
        return other instanceof PimDistributeResultNew;
    }

    /**
     * Folds every field that equals compares, in the same order, into one int. Two beans that
     * equals calls equal therefore always get the same hash, as long as the child types keep their
     * own equals and hashCode consistent. Each step multiplies the running result by 59 and adds
     * the field's hash, or 43 when the field is null. Inherited fields are left out here, as they
     * are in equals.
     */
    @Override
    public int hashCode() {
        // Multiplier applied to the running result before each field is added. Because of it a
        // field's position matters: the same value in bussinessId and in purchaserCompanyId ends
        // up multiplied by a different power of 59.
        final int PRIME = 59;
        // Starting value. The first step gives 1 * 59 + 43 = 102 when bussinessId is null, and 1 *
        // 59 + 7 = 66 when it is 7L, since a small positive Long hashes to itself.
        int result = 1;
        final Object $bussinessId = this.getBussinessId();
        result = result * PRIME + ($bussinessId == null ? 43 : $bussinessId.hashCode());
        final Object $bussinessNo = this.getBussinessNo();
        // Second step with bussinessNo null: 102 * 59 + 43 = 6061. If bussinessNo is "A1", its
        // hash is 65 * 31 + 49 = 2064, so the result is 102 * 59 + 2064 = 8082.
        result = result * PRIME + ($bussinessNo == null ? 43 : $bussinessNo.hashCode());
        final Object $purchaserCompanyId = this.getPurchaserCompanyId();
        result = result * PRIME + ($purchaserCompanyId == null ? 43 : $purchaserCompanyId.hashCode());
        final Object $purchaserOrgId = this.getPurchaserOrgId();
        result = result * PRIME + ($purchaserOrgId == null ? 43 : $purchaserOrgId.hashCode());
        final Object $purchaserExternalCode = this.getPurchaserExternalCode();
        result = result * PRIME + ($purchaserExternalCode == null ? 43 : $purchaserExternalCode.hashCode());
        final Object $purchaserNo = this.getPurchaserNo();
        // Arithmetic overflow wraps silently in Java int math. With every field null, the running
        // values go 102, 6061, 357642, 21100921 and 1244954382. Here that gives 1244954382 * 59 +
        // 43 = 73452308581, which keeps only its low 32 bits and becomes 437864549. Later steps
        // can turn the result negative without any error.
        result = result * PRIME + ($purchaserNo == null ? 43 : $purchaserNo.hashCode());
        final Object $sellerCompanyId = this.getSellerCompanyId();
        result = result * PRIME + ($sellerCompanyId == null ? 43 : $sellerCompanyId.hashCode());
        final Object $sellerOrgId = this.getSellerOrgId();
        result = result * PRIME + ($sellerOrgId == null ? 43 : $sellerOrgId.hashCode());
        final Object $sellerSupplierOrgId = this.getSellerSupplierOrgId();
        result = result * PRIME + ($sellerSupplierOrgId == null ? 43 : $sellerSupplierOrgId.hashCode());
        final Object $sellerExternalCode = this.getSellerExternalCode();
        result = result * PRIME + ($sellerExternalCode == null ? 43 : $sellerExternalCode.hashCode());
        final Object $sellerNo = this.getSellerNo();
        result = result * PRIME + ($sellerNo == null ? 43 : $sellerNo.hashCode());
        final Object $sellerInvoiceId = this.getSellerInvoiceId();
        result = result * PRIME + ($sellerInvoiceId == null ? 43 : $sellerInvoiceId.hashCode());
        final Object $sellerUserName = this.getSellerUserName();
        result = result * PRIME + ($sellerUserName == null ? 43 : $sellerUserName.hashCode());
        final Object $sellerViewImageFlag = this.getSellerViewImageFlag();
        result = result * PRIME + ($sellerViewImageFlag == null ? 43 : $sellerViewImageFlag.hashCode());
        final Object $sellerSyncStatus = this.getSellerSyncStatus();
        result = result * PRIME + ($sellerSyncStatus == null ? 43 : $sellerSyncStatus.hashCode());
        final Object $sellerSyncTime = this.getSellerSyncTime();
        result = result * PRIME + ($sellerSyncTime == null ? 43 : $sellerSyncTime.hashCode());
        final Object $machineCode = this.getMachineCode();
        result = result * PRIME + ($machineCode == null ? 43 : $machineCode.hashCode());
        final Object $checkCode = this.getCheckCode();
        result = result * PRIME + ($checkCode == null ? 43 : $checkCode.hashCode());
        final Object $cipherText = this.getCipherText();
        result = result * PRIME + ($cipherText == null ? 43 : $cipherText.hashCode());
        final Object $invoiceOrig = this.getInvoiceOrig();
        result = result * PRIME + ($invoiceOrig == null ? 43 : $invoiceOrig.hashCode());
        final Object $titleOkFlag = this.getTitleOkFlag();
        result = result * PRIME + ($titleOkFlag == null ? 43 : $titleOkFlag.hashCode());
        final Object $dataOkFlag = this.getDataOkFlag();
        result = result * PRIME + ($dataOkFlag == null ? 43 : $dataOkFlag.hashCode());
        final Object $recogStatus = this.getRecogStatus();
        // An Integer hashes to its own value: -1 adds -1, 0 adds 0 and null adds 43. So a status
        // of 43 and a null status contribute the same amount; equals still separates them.
        result = result * PRIME + ($recogStatus == null ? 43 : $recogStatus.hashCode());
        final Object $recogInvoiceId = this.getRecogInvoiceId();
        result = result * PRIME + ($recogInvoiceId == null ? 43 : $recogInvoiceId.hashCode());
        final Object $recogResponseTime = this.getRecogResponseTime();
        result = result * PRIME + ($recogResponseTime == null ? 43 : $recogResponseTime.hashCode());
        final Object $recogUserName = this.getRecogUserName();
        result = result * PRIME + ($recogUserName == null ? 43 : $recogUserName.hashCode());
        final Object $recogUserAccount = this.getRecogUserAccount();
        result = result * PRIME + ($recogUserAccount == null ? 43 : $recogUserAccount.hashCode());
        final Object $recogUserPhone = this.getRecogUserPhone();
        result = result * PRIME + ($recogUserPhone == null ? 43 : $recogUserPhone.hashCode());
        final Object $recogUserEmail = this.getRecogUserEmail();
        result = result * PRIME + ($recogUserEmail == null ? 43 : $recogUserEmail.hashCode());
        final Object $batchId = this.getBatchId();
        result = result * PRIME + ($batchId == null ? 43 : $batchId.hashCode());
        final Object $complianceStatus = this.getComplianceStatus();
        result = result * PRIME + ($complianceStatus == null ? 43 : $complianceStatus.hashCode());
        final Object $purCompanyExceptionContent = this.getPurCompanyExceptionContent();
        result = result * PRIME + ($purCompanyExceptionContent == null ? 43 : $purCompanyExceptionContent.hashCode());
        final Object $complianceContent = this.getComplianceContent();
        result = result * PRIME + ($complianceContent == null ? 43 : $complianceContent.hashCode());
        final Object $taxInvoiceId = this.getTaxInvoiceId();
        result = result * PRIME + ($taxInvoiceId == null ? 43 : $taxInvoiceId.hashCode());
        final Object $authSyncStatus = this.getAuthSyncStatus();
        result = result * PRIME + ($authSyncStatus == null ? 43 : $authSyncStatus.hashCode());
        final Object $authSyncTime = this.getAuthSyncTime();
        result = result * PRIME + ($authSyncTime == null ? 43 : $authSyncTime.hashCode());
        final Object $veriInvoiceId = this.getVeriInvoiceId();
        result = result * PRIME + ($veriInvoiceId == null ? 43 : $veriInvoiceId.hashCode());
        final Object $veriStatus = this.getVeriStatus();
        result = result * PRIME + ($veriStatus == null ? 43 : $veriStatus.hashCode());
        final Object $veriRequestTime = this.getVeriRequestTime();
        result = result * PRIME + ($veriRequestTime == null ? 43 : $veriRequestTime.hashCode());
        final Object $veriResponseTime = this.getVeriResponseTime();
        result = result * PRIME + ($veriResponseTime == null ? 43 : $veriResponseTime.hashCode());
        final Object $veriUserName = this.getVeriUserName();
        result = result * PRIME + ($veriUserName == null ? 43 : $veriUserName.hashCode());
        final Object $authStatus = this.getAuthStatus();
        result = result * PRIME + ($authStatus == null ? 43 : $authStatus.hashCode());
        final Object $authStyle = this.getAuthStyle();
        result = result * PRIME + ($authStyle == null ? 43 : $authStyle.hashCode());
        final Object $authBussiDate = this.getAuthBussiDate();
        result = result * PRIME + ($authBussiDate == null ? 43 : $authBussiDate.hashCode());
        final Object $authTaxPeriod = this.getAuthTaxPeriod();
        result = result * PRIME + ($authTaxPeriod == null ? 43 : $authTaxPeriod.hashCode());
        final Object $authRequestTime = this.getAuthRequestTime();
        result = result * PRIME + ($authRequestTime == null ? 43 : $authRequestTime.hashCode());
        final Object $authResponseTime = this.getAuthResponseTime();
        result = result * PRIME + ($authResponseTime == null ? 43 : $authResponseTime.hashCode());
        final Object $authRequestUserName = this.getAuthRequestUserName();
        result = result * PRIME + ($authRequestUserName == null ? 43 : $authRequestUserName.hashCode());
        final Object $authSatisfyStatus = this.getAuthSatisfyStatus();
        result = result * PRIME + ($authSatisfyStatus == null ? 43 : $authSatisfyStatus.hashCode());
        final Object $redStatus = this.getRedStatus();
        result = result * PRIME + ($redStatus == null ? 43 : $redStatus.hashCode());
        final Object $redTime = this.getRedTime();
        result = result * PRIME + ($redTime == null ? 43 : $redTime.hashCode());
        final Object $redNotificationNo = this.getRedNotificationNo();
        result = result * PRIME + ($redNotificationNo == null ? 43 : $redNotificationNo.hashCode());
        final Object $retreatStatus = this.getRetreatStatus();
        result = result * PRIME + ($retreatStatus == null ? 43 : $retreatStatus.hashCode());
        final Object $matchStatus = this.getMatchStatus();
        result = result * PRIME + ($matchStatus == null ? 43 : $matchStatus.hashCode());
        final Object $matchAmount = this.getMatchAmount();
        // String hashes depend on every character, so "12.5" and "12.50" almost always add
        // different amounts, keeping this consistent with equals, which treats them as different.
        result = result * PRIME + ($matchAmount == null ? 43 : $matchAmount.hashCode());
        final Object $matchTime = this.getMatchTime();
        result = result * PRIME + ($matchTime == null ? 43 : $matchTime.hashCode());
        final Object $chargeUpStatus = this.getChargeUpStatus();
        result = result * PRIME + ($chargeUpStatus == null ? 43 : $chargeUpStatus.hashCode());
        final Object $chargeUpNo = this.getChargeUpNo();
        result = result * PRIME + ($chargeUpNo == null ? 43 : $chargeUpNo.hashCode());
        final Object $chargeUpTime = this.getChargeUpTime();
        result = result * PRIME + ($chargeUpTime == null ? 43 : $chargeUpTime.hashCode());
        final Object $chargeUpPeriod = this.getChargeUpPeriod();
        result = result * PRIME + ($chargeUpPeriod == null ? 43 : $chargeUpPeriod.hashCode());
        final Object $chargeUpPerson = this.getChargeUpPerson();
        result = result * PRIME + ($chargeUpPerson == null ? 43 : $chargeUpPerson.hashCode());
        final Object $saleConfirmStatus = this.getSaleConfirmStatus();
        result = result * PRIME + ($saleConfirmStatus == null ? 43 : $saleConfirmStatus.hashCode());
        final Object $saleConfirmNo = this.getSaleConfirmNo();
        result = result * PRIME + ($saleConfirmNo == null ? 43 : $saleConfirmNo.hashCode());
        final Object $saleConfirmPeriod = this.getSaleConfirmPeriod();
        result = result * PRIME + ($saleConfirmPeriod == null ? 43 : $saleConfirmPeriod.hashCode());
        final Object $paymentAmount = this.getPaymentAmount();
        result = result * PRIME + ($paymentAmount == null ? 43 : $paymentAmount.hashCode());
        final Object $paymentStatus = this.getPaymentStatus();
        result = result * PRIME + ($paymentStatus == null ? 43 : $paymentStatus.hashCode());
        final Object $paymentNo = this.getPaymentNo();
        result = result * PRIME + ($paymentNo == null ? 43 : $paymentNo.hashCode());
        final Object $paymentDate = this.getPaymentDate();
        result = result * PRIME + ($paymentDate == null ? 43 : $paymentDate.hashCode());
        final Object $paymentTime = this.getPaymentTime();
        result = result * PRIME + ($paymentTime == null ? 43 : $paymentTime.hashCode());
        final Object $paymentUserName = this.getPaymentUserName();
        result = result * PRIME + ($paymentUserName == null ? 43 : $paymentUserName.hashCode());
        final Object $paymentBatchNo = this.getPaymentBatchNo();
        result = result * PRIME + ($paymentBatchNo == null ? 43 : $paymentBatchNo.hashCode());
        final Object $freezeStatus = this.getFreezeStatus();
        result = result * PRIME + ($freezeStatus == null ? 43 : $freezeStatus.hashCode());
        final Object $loseStatus = this.getLoseStatus();
        result = result * PRIME + ($loseStatus == null ? 43 : $loseStatus.hashCode());
        final Object $blackStatus = this.getBlackStatus();
        result = result * PRIME + ($blackStatus == null ? 43 : $blackStatus.hashCode());
        final Object $blackRemark = this.getBlackRemark();
        result = result * PRIME + ($blackRemark == null ? 43 : $blackRemark.hashCode());
        final Object $checkTime = this.getCheckTime();
        result = result * PRIME + ($checkTime == null ? 43 : $checkTime.hashCode());
        final Object $bizTag1 = this.getBizTag1();
        result = result * PRIME + ($bizTag1 == null ? 43 : $bizTag1.hashCode());
        final Object $bizTag2 = this.getBizTag2();
        result = result * PRIME + ($bizTag2 == null ? 43 : $bizTag2.hashCode());
        final Object $bizTag3 = this.getBizTag3();
        result = result * PRIME + ($bizTag3 == null ? 43 : $bizTag3.hashCode());
        final Object $ext1 = this.getExt1();
        result = result * PRIME + ($ext1 == null ? 43 : $ext1.hashCode());
        final Object $ext2 = this.getExt2();
        result = result * PRIME + ($ext2 == null ? 43 : $ext2.hashCode());
        final Object $ext3 = this.getExt3();
        result = result * PRIME + ($ext3 == null ? 43 : $ext3.hashCode());
        final Object $ext4 = this.getExt4();
        result = result * PRIME + ($ext4 == null ? 43 : $ext4.hashCode());
        final Object $ext5 = this.getExt5();
        result = result * PRIME + ($ext5 == null ? 43 : $ext5.hashCode());
        final Object $ext6 = this.getExt6();
        result = result * PRIME + ($ext6 == null ? 43 : $ext6.hashCode());
        final Object $ext7 = this.getExt7();
        result = result * PRIME + ($ext7 == null ? 43 : $ext7.hashCode());
        final Object $ext8 = this.getExt8();
        result = result * PRIME + ($ext8 == null ? 43 : $ext8.hashCode());
        final Object $ext9 = this.getExt9();
        result = result * PRIME + ($ext9 == null ? 43 : $ext9.hashCode());
        final Object $ext10 = this.getExt10();
        result = result * PRIME + ($ext10 == null ? 43 : $ext10.hashCode());
        final Object $ext11 = this.getExt11();
        result = result * PRIME + ($ext11 == null ? 43 : $ext11.hashCode());
        final Object $ext12 = this.getExt12();
        result = result * PRIME + ($ext12 == null ? 43 : $ext12.hashCode());
        final Object $ext13 = this.getExt13();
        result = result * PRIME + ($ext13 == null ? 43 : $ext13.hashCode());
        final Object $ext14 = this.getExt14();
        result = result * PRIME + ($ext14 == null ? 43 : $ext14.hashCode());
        final Object $ext15 = this.getExt15();
        result = result * PRIME + ($ext15 == null ? 43 : $ext15.hashCode());
        final Object $ext16 = this.getExt16();
        result = result * PRIME + ($ext16 == null ? 43 : $ext16.hashCode());
        final Object $ext17 = this.getExt17();
        result = result * PRIME + ($ext17 == null ? 43 : $ext17.hashCode());
        final Object $ext18 = this.getExt18();
        result = result * PRIME + ($ext18 == null ? 43 : $ext18.hashCode());
        final Object $ext19 = this.getExt19();
        result = result * PRIME + ($ext19 == null ? 43 : $ext19.hashCode());
        final Object $ext20 = this.getExt20();
        result = result * PRIME + ($ext20 == null ? 43 : $ext20.hashCode());
        final Object $ext21 = this.getExt21();
        result = result * PRIME + ($ext21 == null ? 43 : $ext21.hashCode());
        final Object $ext22 = this.getExt22();
        result = result * PRIME + ($ext22 == null ? 43 : $ext22.hashCode());
        final Object $ext23 = this.getExt23();
        result = result * PRIME + ($ext23 == null ? 43 : $ext23.hashCode());
        final Object $ext24 = this.getExt24();
        result = result * PRIME + ($ext24 == null ? 43 : $ext24.hashCode());
        final Object $ext25 = this.getExt25();
        result = result * PRIME + ($ext25 == null ? 43 : $ext25.hashCode());
        final Object $recogDeductionImageUrl = this.getRecogDeductionImageUrl();
        result = result * PRIME + ($recogDeductionImageUrl == null ? 43 : $recogDeductionImageUrl.hashCode());
        final Object $recogInvoiceImageUrl = this.getRecogInvoiceImageUrl();
        result = result * PRIME + ($recogInvoiceImageUrl == null ? 43 : $recogInvoiceImageUrl.hashCode());
        final Object $recogChargeImageUrl = this.getRecogChargeImageUrl();
        result = result * PRIME + ($recogChargeImageUrl == null ? 43 : $recogChargeImageUrl.hashCode());
        final Object $authRemark = this.getAuthRemark();
        result = result * PRIME + ($authRemark == null ? 43 : $authRemark.hashCode());
        final Object $veriRemark = this.getVeriRemark();
        result = result * PRIME + ($veriRemark == null ? 43 : $veriRemark.hashCode());
        final Object $retreatRemark = this.getRetreatRemark();
        result = result * PRIME + ($retreatRemark == null ? 43 : $retreatRemark.hashCode());
        final Object $effectiveTaxAmount = this.getEffectiveTaxAmount();
        result = result * PRIME + ($effectiveTaxAmount == null ? 43 : $effectiveTaxAmount.hashCode());
        final Object $authUse = this.getAuthUse();
        result = result * PRIME + ($authUse == null ? 43 : $authUse.hashCode());
        final Object $bdkReason = this.getBdkReason();
        result = result * PRIME + ($bdkReason == null ? 43 : $bdkReason.hashCode());
        final Object $taxReformFlag = this.getTaxReformFlag();
        result = result * PRIME + ($taxReformFlag == null ? 43 : $taxReformFlag.hashCode());
        final Object $senseWord = this.getSenseWord();
        result = result * PRIME + ($senseWord == null ? 43 : $senseWord.hashCode());
        final Object $senseWordLevel = this.getSenseWordLevel();
        result = result * PRIME + ($senseWordLevel == null ? 43 : $senseWordLevel.hashCode());
        final Object $customRemark = this.getCustomRemark();
        result = result * PRIME + ($customRemark == null ? 43 : $customRemark.hashCode());
        final Object $warnHandleStatus = this.getWarnHandleStatus();
        result = result * PRIME + ($warnHandleStatus == null ? 43 : $warnHandleStatus.hashCode());
        final Object $turnOutStatus = this.getTurnOutStatus();
        result = result * PRIME + ($turnOutStatus == null ? 43 : $turnOutStatus.hashCode());
        final Object $turnOutType = this.getTurnOutType();
        result = result * PRIME + ($turnOutType == null ? 43 : $turnOutType.hashCode());
        final Object $turnOutPeriod = this.getTurnOutPeriod();
        result = result * PRIME + ($turnOutPeriod == null ? 43 : $turnOutPeriod.hashCode());
        final Object $turnOutAmount = this.getTurnOutAmount();
        result = result * PRIME + ($turnOutAmount == null ? 43 : $turnOutAmount.hashCode());
        final Object $reportNo = this.getReportNo();
        result = result * PRIME + ($reportNo == null ? 43 : $reportNo.hashCode());
        final Object $reportStatus = this.getReportStatus();
        result = result * PRIME + ($reportStatus == null ? 43 : $reportStatus.hashCode());
        final Object $signForStatus = this.getSignForStatus();
        result = result * PRIME + ($signForStatus == null ? 43 : $signForStatus.hashCode());
        final Object $signForPeriod = this.getSignForPeriod();
        result = result * PRIME + ($signForPeriod == null ? 43 : $signForPeriod.hashCode());
        final Object $signForTime = this.getSignForTime();
        result = result * PRIME + ($signForTime == null ? 43 : $signForTime.hashCode());
        final Object $businessTag = this.getBusinessTag();
        result = result * PRIME + ($businessTag == null ? 43 : $businessTag.hashCode());
        final Object $auditStatus = this.getAuditStatus();
        result = result * PRIME + ($auditStatus == null ? 43 : $auditStatus.hashCode());
        final Object $auditName = this.getAuditName();
        result = result * PRIME + ($auditName == null ? 43 : $auditName.hashCode());
        final Object $auditTime = this.getAuditTime();
        result = result * PRIME + ($auditTime == null ? 43 : $auditTime.hashCode());
        final Object $sectionName = this.getSectionName();
        result = result * PRIME + ($sectionName == null ? 43 : $sectionName.hashCode());
        final Object $originFile = this.getOriginFile();
        result = result * PRIME + ($originFile == null ? 43 : $originFile.hashCode());
        final Object $validate = this.getValidate();
        result = result * PRIME + ($validate == null ? 43 : $validate.hashCode());
        final Object $issueFlag = this.getIssueFlag();
        result = result * PRIME + ($issueFlag == null ? 43 : $issueFlag.hashCode());
        final Object $issueName = this.getIssueName();
        result = result * PRIME + ($issueName == null ? 43 : $issueName.hashCode());
        final Object $issueTaxNo = this.getIssueTaxNo();
        result = result * PRIME + ($issueTaxNo == null ? 43 : $issueTaxNo.hashCode());
        final Object $details = this.getDetails();
        // List.hashCode starts at 1 and for each element computes 31 * h plus the element's hash,
        // in order. An empty list gives 1; a list with one element whose hashCode is 5 gives 31 *
        // 1 + 5 = 36. The element types' own hashCode decides the rest.
        result = result * PRIME + ($details == null ? 43 : $details.hashCode());
        final Object $attachImages = this.getAttachImages();
        result = result * PRIME + ($attachImages == null ? 43 : $attachImages.hashCode());
        final Object $compliances = this.getCompliances();
        result = result * PRIME + ($compliances == null ? 43 : $compliances.hashCode());
        final Object $originalBussinessNos = this.getOriginalBussinessNos();
        // Worked for Strings: ["A"] gives 31 * 1 + 65 = 96, and ["A", "A"] gives 96 * 31 + 65 =
        // 3041, so duplicates and order change the hash just as they change equals.
        result = result * PRIME + ($originalBussinessNos == null ? 43 : $originalBussinessNos.hashCode());
        final Object $vehicleInfo = this.getVehicleInfo();
        result = result * PRIME + ($vehicleInfo == null ? 43 : $vehicleInfo.hashCode());
        final Object $secondHandCarInfo = this.getSecondHandCarInfo();
        result = result * PRIME + ($secondHandCarInfo == null ? 43 : $secondHandCarInfo.hashCode());
        final Object $flushTime = this.getFlushTime();
        // Because flushTime is hashed, changing it on a bean already stored in a HashSet or used
        // as a HashMap key moves its hash, and lookups by that same object can then miss.
        result = result * PRIME + ($flushTime == null ? 43 : $flushTime.hashCode());
        final Object $allElectricInvoiceNo = this.getAllElectricInvoiceNo();
        result = result * PRIME + ($allElectricInvoiceNo == null ? 43 : $allElectricInvoiceNo.hashCode());
        final Object $ncpType = this.getNcpType();
        result = result * PRIME + ($ncpType == null ? 43 : $ncpType.hashCode());
        final Object $ncpHandleType = this.getNcpHandleType();
        result = result * PRIME + ($ncpHandleType == null ? 43 : $ncpHandleType.hashCode());
        final Object $ncpHandleStatus = this.getNcpHandleStatus();
        result = result * PRIME + ($ncpHandleStatus == null ? 43 : $ncpHandleStatus.hashCode());
        final Object $ncpHandleTime = this.getNcpHandleTime();
        result = result * PRIME + ($ncpHandleTime == null ? 43 : $ncpHandleTime.hashCode());
        final Object $ncpHandleUserName = this.getNcpHandleUserName();
        result = result * PRIME + ($ncpHandleUserName == null ? 43 : $ncpHandleUserName.hashCode());
        final Object $ncpHandleRemark = this.getNcpHandleRemark();
        result = result * PRIME + ($ncpHandleRemark == null ? 43 : $ncpHandleRemark.hashCode());
        final Object $ncpPartAmount = this.getNcpPartAmount();
        result = result * PRIME + ($ncpPartAmount == null ? 43 : $ncpPartAmount.hashCode());
        final Object $ncpManageStatus = this.getNcpManageStatus();
        result = result * PRIME + ($ncpManageStatus == null ? 43 : $ncpManageStatus.hashCode());
        // May be any int, negative values included, after the wraparound in the steps above;
        // hash-based collections accept any int.
        return result;
    }

    /**
     * Builds one line of name=value pairs for every field declared here, in declaration order, by
     * string concatenation; inherited fields are not listed. Nulls print as "null", Longs and
     * Integers print in decimal, and lists and nested beans print through their own toString. Each
     * call assembles the full string, however few fields are set.
     */
    @Override
    public String toString() {
        // A null String field and a field holding the four-letter text "null" print the same,
        // though equals tells them apart, so this output cannot be turned back into an equal bean.
        // Field values are written out verbatim with no escaping, so a value that itself contains
        // ", " or "=" makes the line ambiguous to split.
        return "PimDistributeResultNew(bussinessId=" + this.getBussinessId() + ", bussinessNo=" + this.getBussinessNo() + ", purchaserCompanyId=" + this.getPurchaserCompanyId() + ", purchaserOrgId=" + this.getPurchaserOrgId() + ", purchaserExternalCode=" + this.getPurchaserExternalCode() + ", purchaserNo=" + this.getPurchaserNo() + ", sellerCompanyId=" + this.getSellerCompanyId() + ", sellerOrgId=" + this.getSellerOrgId() + ", sellerSupplierOrgId=" + this.getSellerSupplierOrgId() + ", sellerExternalCode=" + this.getSellerExternalCode() + ", sellerNo=" + this.getSellerNo() + ", sellerInvoiceId=" + this.getSellerInvoiceId() + ", sellerUserName=" + this.getSellerUserName() + ", sellerViewImageFlag=" + this.getSellerViewImageFlag() + ", sellerSyncStatus=" + this.getSellerSyncStatus() + ", sellerSyncTime=" + this.getSellerSyncTime() + ", machineCode=" + this.getMachineCode() + ", checkCode=" + this.getCheckCode() + ", cipherText=" + this.getCipherText() + ", invoiceOrig=" + this.getInvoiceOrig() + ", titleOkFlag=" + this.getTitleOkFlag() + ", dataOkFlag=" + this.getDataOkFlag() + ", recogStatus=" + this.getRecogStatus() + ", recogInvoiceId=" + this.getRecogInvoiceId() + ", recogResponseTime=" + this.getRecogResponseTime() + ", recogUserName=" + this.getRecogUserName() + ", recogUserAccount=" + this.getRecogUserAccount() + ", recogUserPhone=" + this.getRecogUserPhone() + ", recogUserEmail=" + this.getRecogUserEmail() + ", batchId=" + this.getBatchId() + ", complianceStatus=" + this.getComplianceStatus() + ", purCompanyExceptionContent=" + this.getPurCompanyExceptionContent() + ", complianceContent=" + this.getComplianceContent() + ", taxInvoiceId=" + this.getTaxInvoiceId() + ", authSyncStatus=" + this.getAuthSyncStatus() + ", authSyncTime=" + this.getAuthSyncTime() + ", veriInvoiceId=" + this.getVeriInvoiceId() + ", veriStatus=" + this.getVeriStatus() + ", veriRequestTime=" + this.getVeriRequestTime() + ", veriResponseTime=" + this.getVeriResponseTime() + ", veriUserName=" + this.getVeriUserName() + ", authStatus=" + this.getAuthStatus() + ", authStyle=" + this.getAuthStyle() + ", authBussiDate=" + this.getAuthBussiDate() + ", authTaxPeriod=" + this.getAuthTaxPeriod() + ", authRequestTime=" + this.getAuthRequestTime() + ", authResponseTime=" + this.getAuthResponseTime() + ", authRequestUserName=" + this.getAuthRequestUserName() + ", authSatisfyStatus=" + this.getAuthSatisfyStatus() + ", redStatus=" + this.getRedStatus() + ", redTime=" + this.getRedTime() + ", redNotificationNo=" + this.getRedNotificationNo() + ", retreatStatus=" + this.getRetreatStatus() + ", matchStatus=" + this.getMatchStatus() + ", matchAmount=" + this.getMatchAmount() + ", matchTime=" + this.getMatchTime() + ", chargeUpStatus=" + this.getChargeUpStatus() + ", chargeUpNo=" + this.getChargeUpNo() + ", chargeUpTime=" + this.getChargeUpTime() + ", chargeUpPeriod=" + this.getChargeUpPeriod() + ", chargeUpPerson=" + this.getChargeUpPerson() + ", saleConfirmStatus=" + this.getSaleConfirmStatus() + ", saleConfirmNo=" + this.getSaleConfirmNo() + ", saleConfirmPeriod=" + this.getSaleConfirmPeriod() + ", paymentAmount=" + this.getPaymentAmount() + ", paymentStatus=" + this.getPaymentStatus() + ", paymentNo=" + this.getPaymentNo() + ", paymentDate=" + this.getPaymentDate() + ", paymentTime=" + this.getPaymentTime() + ", paymentUserName=" + this.getPaymentUserName() + ", paymentBatchNo=" + this.getPaymentBatchNo() + ", freezeStatus=" + this.getFreezeStatus() + ", loseStatus=" + this.getLoseStatus() + ", blackStatus=" + this.getBlackStatus() + ", blackRemark=" + this.getBlackRemark() + ", checkTime=" + this.getCheckTime() + ", bizTag1=" + this.getBizTag1() + ", bizTag2=" + this.getBizTag2() + ", bizTag3=" + this.getBizTag3() + ", ext1=" + this.getExt1() + ", ext2=" + this.getExt2() + ", ext3=" + this.getExt3() + ", ext4=" + this.getExt4() + ", ext5=" + this.getExt5() + ", ext6=" + this.getExt6() + ", ext7=" + this.getExt7() + ", ext8=" + this.getExt8() + ", ext9=" + this.getExt9() + ", ext10=" + this.getExt10() + ", ext11=" + this.getExt11() + ", ext12=" + this.getExt12() + ", ext13=" + this.getExt13() + ", ext14=" + this.getExt14() + ", ext15=" + this.getExt15() + ", ext16=" + this.getExt16() + ", ext17=" + this.getExt17() + ", ext18=" + this.getExt18() + ", ext19=" + this.getExt19() + ", ext20=" + this.getExt20() + ", ext21=" + this.getExt21() + ", ext22=" + this.getExt22() + ", ext23=" + this.getExt23() + ", ext24=" + this.getExt24() + ", ext25=" + this.getExt25() + ", recogDeductionImageUrl=" + this.getRecogDeductionImageUrl() + ", recogInvoiceImageUrl=" + this.getRecogInvoiceImageUrl() + ", recogChargeImageUrl=" + this.getRecogChargeImageUrl() + ", authRemark=" + this.getAuthRemark() + ", veriRemark=" + this.getVeriRemark() + ", retreatRemark=" + this.getRetreatRemark() + ", effectiveTaxAmount=" + this.getEffectiveTaxAmount() + ", authUse=" + this.getAuthUse() + ", bdkReason=" + this.getBdkReason() + ", taxReformFlag=" + this.getTaxReformFlag() + ", senseWord=" + this.getSenseWord() + ", senseWordLevel=" + this.getSenseWordLevel() + ", customRemark=" + this.getCustomRemark() + ", warnHandleStatus=" + this.getWarnHandleStatus() + ", turnOutStatus=" + this.getTurnOutStatus() + ", turnOutType=" + this.getTurnOutType() + ", turnOutPeriod=" + this.getTurnOutPeriod() + ", turnOutAmount=" + this.getTurnOutAmount() + ", reportNo=" + this.getReportNo() + ", reportStatus=" + this.getReportStatus() + ", signForStatus=" + this.getSignForStatus() + ", signForPeriod=" + this.getSignForPeriod() + ", signForTime=" + this.getSignForTime() + ", businessTag=" + this.getBusinessTag() + ", auditStatus=" + this.getAuditStatus() + ", auditName=" + this.getAuditName() + ", auditTime=" + this.getAuditTime() + ", sectionName=" + this.getSectionName() + ", originFile=" + this.getOriginFile() + ", validate=" + this.getValidate() + ", issueFlag=" + this.getIssueFlag() + ", issueName=" + this.getIssueName() + ", issueTaxNo=" + this.getIssueTaxNo() + ", details=" + this.getDetails() + ", attachImages=" + this.getAttachImages() + ", compliances=" + this.getCompliances() + ", originalBussinessNos=" + this.getOriginalBussinessNos() + ", vehicleInfo=" + this.getVehicleInfo() + ", secondHandCarInfo=" + this.getSecondHandCarInfo() + ", flushTime=" + this.getFlushTime() + ", allElectricInvoiceNo=" + this.getAllElectricInvoiceNo() + ", ncpType=" + this.getNcpType() + ", ncpHandleType=" + this.getNcpHandleType() + ", ncpHandleStatus=" + this.getNcpHandleStatus() + ", ncpHandleTime=" + this.getNcpHandleTime() + ", ncpHandleUserName=" + this.getNcpHandleUserName() + ", ncpHandleRemark=" + this.getNcpHandleRemark() + ", ncpPartAmount=" + this.getNcpPartAmount() + ", ncpManageStatus=" + this.getNcpManageStatus() + ")";
    }
}
