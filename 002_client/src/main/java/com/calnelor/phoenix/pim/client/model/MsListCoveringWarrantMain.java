/*
 * Holds one record of a covering-warrant list response as a plain mutable bean that Jackson maps
 * to and from JSON and Swagger describes. Thirty-five scalar fields, each with its own JSON key,
 * sit beside one list of MsInvoiceCoveringWarrantItems children. Every field has a chaining method
 * that sets it and returns this, a getter and a setter. No method validates, converts or derives
 * anything, so amounts, dates and codes arrive and leave exactly as given. equals, hashCode and
 * toString all walk the same fields, so a field added later must be added to all three; the only
 * call-order rule is that the item list must be non-null before items are appended.
 */
package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * With NON_NULL at class level, serialization drops every property whose value is null. Since all
 * scalar fields start as null, a fresh object with only id set serializes to just id plus the item
 * list, which starts non-null and so is written as an empty array.
 */
@ApiModel(description = "查询缴款书list返回对象")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsListCoveringWarrantMain   {
  
  /**
   * Every scalar field starts null rather than a default such as 0, so "not supplied" stays
   * distinguishable from a real value and, under the class-level NON_NULL rule, is omitted from
   * output instead of being sent as null or zero.
   */
  @JsonProperty("id")
  private Long id = null;

  @JsonProperty("groupId")
  private Long groupId = null;

  @JsonProperty("companyId")
  private Long companyId = null;

  @JsonProperty("orgId")
  private Long orgId = null;

  @JsonProperty("taxBillNo")
  private String taxBillNo = null;

  @JsonProperty("customName")
  private String customName = null;

  @JsonProperty("payerName")
  private String payerName = null;

  @JsonProperty("issuingDate")
  private String issuingDate = null;

  /**
   * Amounts are kept as text, not numbers, so nothing here rounds or checks the two-decimal form.
   * equals compares them character by character, meaning "10.0" in one object and "10.00" in
   * another make the two unequal even though they denote the same sum.
   */
  @JsonProperty("taxAmount")
  private String taxAmount = null;

  @JsonProperty("electronicPayPeriod")
  private String electronicPayPeriod = null;

  /**
   * Apart from the four ids, this is the only Long field, so unlike the String codes around it, it
   * is compared numerically and serialized as a JSON number.
   */
  @JsonProperty("declarationFormNo")
  private Long declarationFormNo = null;

  /**
   * No range check is made: any Integer, including values outside the two documented states, is
   * stored and returned as given. A null value means the property is left out of serialized output
   * entirely.
   */
  @JsonProperty("chargeUpStatus")
  private Integer chargeUpStatus = null;

  @JsonProperty("chargeUpNo")
  private String chargeUpNo = null;

  @JsonProperty("contractNo")
  private String contractNo = null;

  /**
   * Like the charge-up status, this is an unchecked Integer; the code attaches no meaning to
   * particular values, so callers must agree on the codes elsewhere.
   */
  @JsonProperty("auditStatus")
  private Integer auditStatus = null;

  @JsonProperty("incomeSystem")
  private String incomeSystem = null;

  @JsonProperty("payeeAuthority")
  private String payeeAuthority = null;

  @JsonProperty("payeeSubject")
  private String payeeSubject = null;

  @JsonProperty("payeeBudgetLevel")
  private String payeeBudgetLevel = null;

  @JsonProperty("payeeTreasury")
  private String payeeTreasury = null;

  @JsonProperty("payerAccount")
  private String payerAccount = null;

  @JsonProperty("payerBank")
  private String payerBank = null;

  /**
   * The total is a separate String from taxAmount; no method sums the child items or compares the
   * two, so any consistency between them has to be kept by whoever fills the object.
   */
  @JsonProperty("totalAmount")
  private String totalAmount = null;

  @JsonProperty("applicationCode")
  private String applicationCode = null;

  @JsonProperty("operationName")
  private String operationName = null;

  @JsonProperty("pickLoadCode")
  private String pickLoadCode = null;

  @JsonProperty("taxType")
  private String taxType = null;

  @JsonProperty("originator")
  private String originator = null;

  @JsonProperty("importCode")
  private String importCode = null;

  @JsonProperty("payerCode")
  private String payerCode = null;

  @JsonProperty("tradeMode")
  private String tradeMode = null;

  @JsonProperty("transportNo")
  private String transportNo = null;

  @JsonProperty("auditRemark")
  private String auditRemark = null;

  /**
   * The capitalised amount is stored independently of the numeric text fields; nothing converts
   * totalAmount into it, so the two can drift apart if only one is updated.
   */
  @JsonProperty("amountCapital")
  private String amountCapital = null;

  @JsonProperty("remark")
  private String remark = null;

  @JsonProperty("InvoiceCoveringWarrantItems")
  private List<MsInvoiceCoveringWarrantItems> invoiceCoveringWarrantItems = new ArrayList<MsInvoiceCoveringWarrantItems>();

  @JsonIgnore
  public MsListCoveringWarrantMain id(Long id) {
    this.id = id;
    return this;
  }

   /**
   * 主键
   * @return id
  **/
  @ApiModelProperty("主键")
  public Long getId() {
    return id;
  }

  /**
   * Does the same assignment as id(Long) but returns void, the bean-style form that setter-based
   * tools expect; both write the same field, so the last call of either wins.
   */
  public void setId(Long id) {
    this.id = id;
  }

  @JsonIgnore
  public MsListCoveringWarrantMain groupId(Long groupId) {
    this.groupId = groupId;
    return this;
  }

   /**
   * 集团id
   * @return groupId
  **/
  @ApiModelProperty("集团id")
  public Long getGroupId() {
    return groupId;
  }

  public void setGroupId(Long groupId) {
    this.groupId = groupId;
  }

  @JsonIgnore
  public MsListCoveringWarrantMain companyId(Long companyId) {
    this.companyId = companyId;
    return this;
  }

   /**
   * 公司id
   * @return companyId
  **/
  @ApiModelProperty("公司id")
  public Long getCompanyId() {
    return companyId;
  }

  public void setCompanyId(Long companyId) {
    this.companyId = companyId;
  }

  @JsonIgnore
  public MsListCoveringWarrantMain orgId(Long orgId) {
    this.orgId = orgId;
    return this;
  }

   /**
   * 组织id
   * @return orgId
  **/
  @ApiModelProperty("组织id")
  public Long getOrgId() {
    return orgId;
  }

  public void setOrgId(Long orgId) {
    this.orgId = orgId;
  }

  @JsonIgnore
  public MsListCoveringWarrantMain taxBillNo(String taxBillNo) {
    this.taxBillNo = taxBillNo;
    return this;
  }

   /**
   * 专用缴款书号码
   * @return taxBillNo
  **/
  @ApiModelProperty("专用缴款书号码")
  public String getTaxBillNo() {
    return taxBillNo;
  }

  public void setTaxBillNo(String taxBillNo) {
    this.taxBillNo = taxBillNo;
  }

  @JsonIgnore
  public MsListCoveringWarrantMain customName(String customName) {
    this.customName = customName;
    return this;
  }

   /**
   * 进口口岸
   * @return customName
  **/
  @ApiModelProperty("进口口岸")
  public String getCustomName() {
    return customName;
  }

  public void setCustomName(String customName) {
    this.customName = customName;
  }

  @JsonIgnore
  public MsListCoveringWarrantMain payerName(String payerName) {
    this.payerName = payerName;
    return this;
  }

   /**
   * 缴款单位名称
   * @return payerName
  **/
  @ApiModelProperty("缴款单位名称")
  public String getPayerName() {
    return payerName;
  }

  public void setPayerName(String payerName) {
    this.payerName = payerName;
  }

  /**
   * Dates are plain Strings with no parsing, so any text is accepted, and equals treats
   * differently formatted renderings of the same day as different values.
   */
  @JsonIgnore
  public MsListCoveringWarrantMain issuingDate(String issuingDate) {
    this.issuingDate = issuingDate;
    return this;
  }

   /**
   * 填发日期
   * @return issuingDate
  **/
  @ApiModelProperty("填发日期")
  public String getIssuingDate() {
    return issuingDate;
  }

  public void setIssuingDate(String issuingDate) {
    this.issuingDate = issuingDate;
  }

  @JsonIgnore
  public MsListCoveringWarrantMain taxAmount(String taxAmount) {
    this.taxAmount = taxAmount;
    return this;
  }

   /**
   * 税款金额(保留两位小数)
   * @return taxAmount
  **/
  @ApiModelProperty("税款金额(保留两位小数)")
  public String getTaxAmount() {
    return taxAmount;
  }

  public void setTaxAmount(String taxAmount) {
    this.taxAmount = taxAmount;
  }

  @JsonIgnore
  public MsListCoveringWarrantMain electronicPayPeriod(String electronicPayPeriod) {
    this.electronicPayPeriod = electronicPayPeriod;
    return this;
  }

   /**
   * 缴款限期
   * @return electronicPayPeriod
  **/
  @ApiModelProperty("缴款限期")
  public String getElectronicPayPeriod() {
    return electronicPayPeriod;
  }

  public void setElectronicPayPeriod(String electronicPayPeriod) {
    this.electronicPayPeriod = electronicPayPeriod;
  }

  @JsonIgnore
  public MsListCoveringWarrantMain declarationFormNo(Long declarationFormNo) {
    this.declarationFormNo = declarationFormNo;
    return this;
  }

   /**
   * 报关单编号
   * @return declarationFormNo
  **/
  @ApiModelProperty("报关单编号")
  public Long getDeclarationFormNo() {
    return declarationFormNo;
  }

  public void setDeclarationFormNo(Long declarationFormNo) {
    this.declarationFormNo = declarationFormNo;
  }

  @JsonIgnore
  public MsListCoveringWarrantMain chargeUpStatus(Integer chargeUpStatus) {
    this.chargeUpStatus = chargeUpStatus;
    return this;
  }

   /**
   * 记账状态（ 0-未记账(默认) 1-已记账）
   * @return chargeUpStatus
  **/
  @ApiModelProperty("记账状态（ 0-未记账(默认) 1-已记账）")
  public Integer getChargeUpStatus() {
    return chargeUpStatus;
  }

  public void setChargeUpStatus(Integer chargeUpStatus) {
    this.chargeUpStatus = chargeUpStatus;
  }

  @JsonIgnore
  public MsListCoveringWarrantMain chargeUpNo(String chargeUpNo) {
    this.chargeUpNo = chargeUpNo;
    return this;
  }

   /**
   * 记账凭证号
   * @return chargeUpNo
  **/
  @ApiModelProperty("记账凭证号")
  public String getChargeUpNo() {
    return chargeUpNo;
  }

  public void setChargeUpNo(String chargeUpNo) {
    this.chargeUpNo = chargeUpNo;
  }

  @JsonIgnore
  public MsListCoveringWarrantMain contractNo(String contractNo) {
    this.contractNo = contractNo;
    return this;
  }

   /**
   * 合同号
   * @return contractNo
  **/
  @ApiModelProperty("合同号")
  public String getContractNo() {
    return contractNo;
  }

  public void setContractNo(String contractNo) {
    this.contractNo = contractNo;
  }

  @JsonIgnore
  public MsListCoveringWarrantMain auditStatus(Integer auditStatus) {
    this.auditStatus = auditStatus;
    return this;
  }

   /**
   * 稽核状态
   * @return auditStatus
  **/
  @ApiModelProperty("稽核状态")
  public Integer getAuditStatus() {
    return auditStatus;
  }

  public void setAuditStatus(Integer auditStatus) {
    this.auditStatus = auditStatus;
  }

  @JsonIgnore
  public MsListCoveringWarrantMain incomeSystem(String incomeSystem) {
    this.incomeSystem = incomeSystem;
    return this;
  }

   /**
   * 收入系统
   * @return incomeSystem
  **/
  @ApiModelProperty("收入系统")
  public String getIncomeSystem() {
    return incomeSystem;
  }

  public void setIncomeSystem(String incomeSystem) {
    this.incomeSystem = incomeSystem;
  }

  @JsonIgnore
  public MsListCoveringWarrantMain payeeAuthority(String payeeAuthority) {
    this.payeeAuthority = payeeAuthority;
    return this;
  }

   /**
   * 收入机关
   * @return payeeAuthority
  **/
  @ApiModelProperty("收入机关")
  public String getPayeeAuthority() {
    return payeeAuthority;
  }

  public void setPayeeAuthority(String payeeAuthority) {
    this.payeeAuthority = payeeAuthority;
  }

  @JsonIgnore
  public MsListCoveringWarrantMain payeeSubject(String payeeSubject) {
    this.payeeSubject = payeeSubject;
    return this;
  }

   /**
   * 科目（缴款书类型）
   * @return payeeSubject
  **/
  @ApiModelProperty("科目（缴款书类型）")
  public String getPayeeSubject() {
    return payeeSubject;
  }

  public void setPayeeSubject(String payeeSubject) {
    this.payeeSubject = payeeSubject;
  }

  @JsonIgnore
  public MsListCoveringWarrantMain payeeBudgetLevel(String payeeBudgetLevel) {
    this.payeeBudgetLevel = payeeBudgetLevel;
    return this;
  }

   /**
   * 预算级次
   * @return payeeBudgetLevel
  **/
  @ApiModelProperty("预算级次")
  public String getPayeeBudgetLevel() {
    return payeeBudgetLevel;
  }

  public void setPayeeBudgetLevel(String payeeBudgetLevel) {
    this.payeeBudgetLevel = payeeBudgetLevel;
  }

  @JsonIgnore
  public MsListCoveringWarrantMain payeeTreasury(String payeeTreasury) {
    this.payeeTreasury = payeeTreasury;
    return this;
  }

   /**
   * 收款国库
   * @return payeeTreasury
  **/
  @ApiModelProperty("收款国库")
  public String getPayeeTreasury() {
    return payeeTreasury;
  }

  public void setPayeeTreasury(String payeeTreasury) {
    this.payeeTreasury = payeeTreasury;
  }

  @JsonIgnore
  public MsListCoveringWarrantMain payerAccount(String payerAccount) {
    this.payerAccount = payerAccount;
    return this;
  }

   /**
   * 缴款单位账号
   * @return payerAccount
  **/
  @ApiModelProperty("缴款单位账号")
  public String getPayerAccount() {
    return payerAccount;
  }

  public void setPayerAccount(String payerAccount) {
    this.payerAccount = payerAccount;
  }

  @JsonIgnore
  public MsListCoveringWarrantMain payerBank(String payerBank) {
    this.payerBank = payerBank;
    return this;
  }

   /**
   * 缴款单位开户银行
   * @return payerBank
  **/
  @ApiModelProperty("缴款单位开户银行")
  public String getPayerBank() {
    return payerBank;
  }

  public void setPayerBank(String payerBank) {
    this.payerBank = payerBank;
  }

  @JsonIgnore
  public MsListCoveringWarrantMain totalAmount(String totalAmount) {
    this.totalAmount = totalAmount;
    return this;
  }

   /**
   * 合计
   * @return totalAmount
  **/
  @ApiModelProperty("合计")
  public String getTotalAmount() {
    return totalAmount;
  }

  public void setTotalAmount(String totalAmount) {
    this.totalAmount = totalAmount;
  }

  @JsonIgnore
  public MsListCoveringWarrantMain applicationCode(String applicationCode) {
    this.applicationCode = applicationCode;
    return this;
  }

   /**
   * 申请单位编号
   * @return applicationCode
  **/
  @ApiModelProperty("申请单位编号")
  public String getApplicationCode() {
    return applicationCode;
  }

  public void setApplicationCode(String applicationCode) {
    this.applicationCode = applicationCode;
  }

  @JsonIgnore
  public MsListCoveringWarrantMain operationName(String operationName) {
    this.operationName = operationName;
    return this;
  }

   /**
   * 经营单位名称
   * @return operationName
  **/
  @ApiModelProperty("经营单位名称")
  public String getOperationName() {
    return operationName;
  }

  public void setOperationName(String operationName) {
    this.operationName = operationName;
  }

  @JsonIgnore
  public MsListCoveringWarrantMain pickLoadCode(String pickLoadCode) {
    this.pickLoadCode = pickLoadCode;
    return this;
  }

   /**
   * 提/装货单号
   * @return pickLoadCode
  **/
  @ApiModelProperty("提/装货单号")
  public String getPickLoadCode() {
    return pickLoadCode;
  }

  public void setPickLoadCode(String pickLoadCode) {
    this.pickLoadCode = pickLoadCode;
  }

  @JsonIgnore
  public MsListCoveringWarrantMain taxType(String taxType) {
    this.taxType = taxType;
    return this;
  }

   /**
   * 缴款书税款类型
   * @return taxType
  **/
  @ApiModelProperty("缴款书税款类型")
  public String getTaxType() {
    return taxType;
  }

  public void setTaxType(String taxType) {
    this.taxType = taxType;
  }

  @JsonIgnore
  public MsListCoveringWarrantMain originator(String originator) {
    this.originator = originator;
    return this;
  }

   /**
   * 制单人
   * @return originator
  **/
  @ApiModelProperty("制单人")
  public String getOriginator() {
    return originator;
  }

  public void setOriginator(String originator) {
    this.originator = originator;
  }

  @JsonIgnore
  public MsListCoveringWarrantMain importCode(String importCode) {
    this.importCode = importCode;
    return this;
  }

   /**
   * 进口口岸代码
   * @return importCode
  **/
  @ApiModelProperty("进口口岸代码")
  public String getImportCode() {
    return importCode;
  }

  public void setImportCode(String importCode) {
    this.importCode = importCode;
  }

  @JsonIgnore
  public MsListCoveringWarrantMain payerCode(String payerCode) {
    this.payerCode = payerCode;
    return this;
  }

   /**
   * 缴款单位代码
   * @return payerCode
  **/
  @ApiModelProperty("缴款单位代码")
  public String getPayerCode() {
    return payerCode;
  }

  public void setPayerCode(String payerCode) {
    this.payerCode = payerCode;
  }

  @JsonIgnore
  public MsListCoveringWarrantMain tradeMode(String tradeMode) {
    this.tradeMode = tradeMode;
    return this;
  }

   /**
   * 监管方式
   * @return tradeMode
  **/
  @ApiModelProperty("监管方式")
  public String getTradeMode() {
    return tradeMode;
  }

  public void setTradeMode(String tradeMode) {
    this.tradeMode = tradeMode;
  }

  @JsonIgnore
  public MsListCoveringWarrantMain transportNo(String transportNo) {
    this.transportNo = transportNo;
    return this;
  }

   /**
   * 运输工具号
   * @return transportNo
  **/
  @ApiModelProperty("运输工具号")
  public String getTransportNo() {
    return transportNo;
  }

  public void setTransportNo(String transportNo) {
    this.transportNo = transportNo;
  }

  @JsonIgnore
  public MsListCoveringWarrantMain auditRemark(String auditRemark) {
    this.auditRemark = auditRemark;
    return this;
  }

   /**
   * 稽核描述
   * @return auditRemark
  **/
  @ApiModelProperty("稽核描述")
  public String getAuditRemark() {
    return auditRemark;
  }

  public void setAuditRemark(String auditRemark) {
    this.auditRemark = auditRemark;
  }

  @JsonIgnore
  public MsListCoveringWarrantMain amountCapital(String amountCapital) {
    this.amountCapital = amountCapital;
    return this;
  }

   /**
   * 人民币金额（大写）
   * @return amountCapital
  **/
  @ApiModelProperty("人民币金额（大写）")
  public String getAmountCapital() {
    return amountCapital;
  }

  public void setAmountCapital(String amountCapital) {
    this.amountCapital = amountCapital;
  }

  @JsonIgnore
  public MsListCoveringWarrantMain remark(String remark) {
    this.remark = remark;
    return this;
  }

   /**
   * 备注
   * @return remark
  **/
  @ApiModelProperty("备注")
  public String getRemark() {
    return remark;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  /**
   * Replaces the whole list with the caller's reference rather than copying it, so later additions
   * through addInvoiceCoveringWarrantItemsItem land in the caller's list too. Passing null leaves
   * no list to add to, and passing an unmodifiable list makes later additions throw
   * UnsupportedOperationException.
   */
  @JsonIgnore
  public MsListCoveringWarrantMain invoiceCoveringWarrantItems(List<MsInvoiceCoveringWarrantItems> invoiceCoveringWarrantItems) {
    this.invoiceCoveringWarrantItems = invoiceCoveringWarrantItems;
    return this;
  }

  /**
   * Appends one element to the current list and returns this for chaining. There is no null or
   * duplicate check, so the same element can be added twice, and if the list field itself is null
   * the call throws NullPointerException. Example: on a new object, two calls give a list of size
   * 2.
   */
  public MsListCoveringWarrantMain addInvoiceCoveringWarrantItemsItem(MsInvoiceCoveringWarrantItems invoiceCoveringWarrantItemsItem) {
    this.invoiceCoveringWarrantItems.add(invoiceCoveringWarrantItemsItem);
    return this;
  }

   /**
   * Get invoiceCoveringWarrantItems
   * @return invoiceCoveringWarrantItems
  **/
  @ApiModelProperty("")
  public List<MsInvoiceCoveringWarrantItems> getInvoiceCoveringWarrantItems() {
    // Returns the live list, not a copy, so changes made through the returned reference alter this
    // object and therefore its equals and hashCode results.
    return invoiceCoveringWarrantItems;
  }

  /**
   * Same reference semantics as the chaining form: the given list is stored as is and null is
   * accepted. After a null, the property is dropped from JSON output by NON_NULL and item
   * additions fail.
   */
  public void setInvoiceCoveringWarrantItems(List<MsInvoiceCoveringWarrantItems> invoiceCoveringWarrantItems) {
    this.invoiceCoveringWarrantItems = invoiceCoveringWarrantItems;
  }


  /**
   * Two objects are equal only when all thirty-six fields match; the identity check first
   * short-circuits a self-comparison.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Uses getClass rather than instanceof, so a subclass instance never equals an instance of
    // this class even if every field matches, which keeps the relation symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MsListCoveringWarrantMain listCoveringWarrantMain = (MsListCoveringWarrantMain) o;
    // Objects.equals treats two nulls as equal and never dereferences a null, so unset fields
    // compare cleanly. The item list is compared with List.equals, which checks each element in
    // order through the element type's own equals, so the same items in a different order make the
    // objects unequal.
    return Objects.equals(this.id, listCoveringWarrantMain.id) &&
        Objects.equals(this.groupId, listCoveringWarrantMain.groupId) &&
        Objects.equals(this.companyId, listCoveringWarrantMain.companyId) &&
        Objects.equals(this.orgId, listCoveringWarrantMain.orgId) &&
        Objects.equals(this.taxBillNo, listCoveringWarrantMain.taxBillNo) &&
        Objects.equals(this.customName, listCoveringWarrantMain.customName) &&
        Objects.equals(this.payerName, listCoveringWarrantMain.payerName) &&
        Objects.equals(this.issuingDate, listCoveringWarrantMain.issuingDate) &&
        Objects.equals(this.taxAmount, listCoveringWarrantMain.taxAmount) &&
        Objects.equals(this.electronicPayPeriod, listCoveringWarrantMain.electronicPayPeriod) &&
        Objects.equals(this.declarationFormNo, listCoveringWarrantMain.declarationFormNo) &&
        Objects.equals(this.chargeUpStatus, listCoveringWarrantMain.chargeUpStatus) &&
        Objects.equals(this.chargeUpNo, listCoveringWarrantMain.chargeUpNo) &&
        Objects.equals(this.contractNo, listCoveringWarrantMain.contractNo) &&
        Objects.equals(this.auditStatus, listCoveringWarrantMain.auditStatus) &&
        Objects.equals(this.incomeSystem, listCoveringWarrantMain.incomeSystem) &&
        Objects.equals(this.payeeAuthority, listCoveringWarrantMain.payeeAuthority) &&
        Objects.equals(this.payeeSubject, listCoveringWarrantMain.payeeSubject) &&
        Objects.equals(this.payeeBudgetLevel, listCoveringWarrantMain.payeeBudgetLevel) &&
        Objects.equals(this.payeeTreasury, listCoveringWarrantMain.payeeTreasury) &&
        Objects.equals(this.payerAccount, listCoveringWarrantMain.payerAccount) &&
        Objects.equals(this.payerBank, listCoveringWarrantMain.payerBank) &&
        Objects.equals(this.totalAmount, listCoveringWarrantMain.totalAmount) &&
        Objects.equals(this.applicationCode, listCoveringWarrantMain.applicationCode) &&
        Objects.equals(this.operationName, listCoveringWarrantMain.operationName) &&
        Objects.equals(this.pickLoadCode, listCoveringWarrantMain.pickLoadCode) &&
        Objects.equals(this.taxType, listCoveringWarrantMain.taxType) &&
        Objects.equals(this.originator, listCoveringWarrantMain.originator) &&
        Objects.equals(this.importCode, listCoveringWarrantMain.importCode) &&
        Objects.equals(this.payerCode, listCoveringWarrantMain.payerCode) &&
        Objects.equals(this.tradeMode, listCoveringWarrantMain.tradeMode) &&
        Objects.equals(this.transportNo, listCoveringWarrantMain.transportNo) &&
        Objects.equals(this.auditRemark, listCoveringWarrantMain.auditRemark) &&
        Objects.equals(this.amountCapital, listCoveringWarrantMain.amountCapital) &&
        Objects.equals(this.remark, listCoveringWarrantMain.remark) &&
        Objects.equals(this.invoiceCoveringWarrantItems, listCoveringWarrantMain.invoiceCoveringWarrantItems);
  }

  /**
   * Hashes exactly the fields equals compares, so equal objects get equal hash codes. Because
   * every field is mutable, an instance used as a HashMap key or HashSet member must not be
   * changed afterwards or it can no longer be found. Objects.hash maps a null field to 0.
   */
  @Override
  public int hashCode() {
    return Objects.hash(id, groupId, companyId, orgId, taxBillNo, customName, payerName, issuingDate, taxAmount, electronicPayPeriod, declarationFormNo, chargeUpStatus, chargeUpNo, contractNo, auditStatus, incomeSystem, payeeAuthority, payeeSubject, payeeBudgetLevel, payeeTreasury, payerAccount, payerBank, totalAmount, applicationCode, operationName, pickLoadCode, taxType, originator, importCode, payerCode, tradeMode, transportNo, auditRemark, amountCapital, remark, invoiceCoveringWarrantItems);
  }


  /**
   * Produces a multi-line dump with one "name: value" line per field in declaration order, each
   * indented four spaces inside a "class MsListCoveringWarrantMain { ... }" frame.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // The class name is written as literal text, so renaming the class does not change this
    // header.
    sb.append("class MsListCoveringWarrantMain {\n");
    
    // Every value goes through toIndentedString, so null fields print as the word null instead of
    // throwing, and nested multi-line values stay aligned under their label.
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    groupId: ").append(toIndentedString(groupId)).append("\n");
    sb.append("    companyId: ").append(toIndentedString(companyId)).append("\n");
    sb.append("    orgId: ").append(toIndentedString(orgId)).append("\n");
    sb.append("    taxBillNo: ").append(toIndentedString(taxBillNo)).append("\n");
    sb.append("    customName: ").append(toIndentedString(customName)).append("\n");
    sb.append("    payerName: ").append(toIndentedString(payerName)).append("\n");
    sb.append("    issuingDate: ").append(toIndentedString(issuingDate)).append("\n");
    sb.append("    taxAmount: ").append(toIndentedString(taxAmount)).append("\n");
    sb.append("    electronicPayPeriod: ").append(toIndentedString(electronicPayPeriod)).append("\n");
    sb.append("    declarationFormNo: ").append(toIndentedString(declarationFormNo)).append("\n");
    sb.append("    chargeUpStatus: ").append(toIndentedString(chargeUpStatus)).append("\n");
    sb.append("    chargeUpNo: ").append(toIndentedString(chargeUpNo)).append("\n");
    sb.append("    contractNo: ").append(toIndentedString(contractNo)).append("\n");
    sb.append("    auditStatus: ").append(toIndentedString(auditStatus)).append("\n");
    sb.append("    incomeSystem: ").append(toIndentedString(incomeSystem)).append("\n");
    sb.append("    payeeAuthority: ").append(toIndentedString(payeeAuthority)).append("\n");
    sb.append("    payeeSubject: ").append(toIndentedString(payeeSubject)).append("\n");
    sb.append("    payeeBudgetLevel: ").append(toIndentedString(payeeBudgetLevel)).append("\n");
    sb.append("    payeeTreasury: ").append(toIndentedString(payeeTreasury)).append("\n");
    sb.append("    payerAccount: ").append(toIndentedString(payerAccount)).append("\n");
    sb.append("    payerBank: ").append(toIndentedString(payerBank)).append("\n");
    sb.append("    totalAmount: ").append(toIndentedString(totalAmount)).append("\n");
    sb.append("    applicationCode: ").append(toIndentedString(applicationCode)).append("\n");
    sb.append("    operationName: ").append(toIndentedString(operationName)).append("\n");
    sb.append("    pickLoadCode: ").append(toIndentedString(pickLoadCode)).append("\n");
    sb.append("    taxType: ").append(toIndentedString(taxType)).append("\n");
    sb.append("    originator: ").append(toIndentedString(originator)).append("\n");
    sb.append("    importCode: ").append(toIndentedString(importCode)).append("\n");
    sb.append("    payerCode: ").append(toIndentedString(payerCode)).append("\n");
    sb.append("    tradeMode: ").append(toIndentedString(tradeMode)).append("\n");
    sb.append("    transportNo: ").append(toIndentedString(transportNo)).append("\n");
    sb.append("    auditRemark: ").append(toIndentedString(auditRemark)).append("\n");
    sb.append("    amountCapital: ").append(toIndentedString(amountCapital)).append("\n");
    sb.append("    remark: ").append(toIndentedString(remark)).append("\n");
    // The list prints through List.toString, giving "[a, b]" built from each element's own
    // toString; if an element's text spans lines, toIndentedString shifts each continuation line
    // right by four spaces so it sits inside this object's block.
    sb.append("    invoiceCoveringWarrantItems: ").append(toIndentedString(invoiceCoveringWarrantItems)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A null value yields the text "null", matching what StringBuilder would print for null and
    // avoiding a NullPointerException from o.toString().
    if (o == null) {
      return "null";
    }
    // Only "\n" is matched, so in a "\r\n" break the "\r" stays in place. Example: a child whose
    // toString is "class X {\n    a: 1\n}" becomes "class X {\n        a: 1\n    }", putting its
    // fields eight spaces in and its closing brace at four. The first line is left unindented
    // because the caller has already written the label before it.
    return o.toString().replace("\n", "\n    ");
  }
}
