/*
 * Holds one row of a bill list as a mutable bean that Jackson turns to and from JSON, with Swagger
 * describing each field through the annotation on its getter. Each of the 23 fields can be written
 * through a chaining method that returns the same object or through a plain setter, and read
 * through its getter; each write touches only its own field. Because of the class-level NON_NULL
 * rule, fields left null are dropped from JSON output, while the Integer fields start at 0 and are
 * written unless set to null. equals, hashCode and toString all cover the same full set of fields.
 */
package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * 单据列表
 */
@ApiModel(description = "单据列表对象")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsListBillsInfo   {
  @JsonProperty("id")
  private Long id = null;

  @JsonProperty("supplierName")
  private String supplierName = null;

  @JsonProperty("supplierCode")
  private String supplierCode = null;

  @JsonProperty("companyCode")
  private String companyCode = null;

  @JsonProperty("billNo")
  private String billNo = null;

  @JsonProperty("accountantNo")
  private String accountantNo = null;

  @JsonProperty("billUrl")
  private String billUrl = null;

  @JsonProperty("accountantYear")
  private String accountantYear = null;

  @JsonProperty("section")
  private String section = null;

  @JsonProperty("submitUserName")
  private String submitUserName = null;

  @JsonProperty("submitUserId")
  private String submitUserId = null;

  /**
   * Unlike the String fields, the four status fields and tagCode start at 0 rather than null, so a
   * freshly built object already serializes them as 0.
   */
  @JsonProperty("occupationStatus")
  private Integer occupationStatus = 0;

  @JsonProperty("chargeUpStatus")
  private Integer chargeUpStatus = 0;

  /**
   * Nothing in this class derives this value from attached invoices; whoever builds the object has
   * to set it, otherwise it stays at its starting 0.
   */
  @JsonProperty("invoiceStatus")
  private Integer invoiceStatus = 0;

  @JsonProperty("isRedInvoice")
  private Integer isRedInvoice = 0;

  /**
   * The ratio and every amount are held as text, so no rounding or scale is applied here; the
   * exact characters the producer supplied are what get serialized and compared.
   */
  @JsonProperty("shareScale")
  private String shareScale = null;

  @JsonProperty("billAmount")
  private String billAmount = null;

  @JsonProperty("cumulativeAmount")
  private String cumulativeAmount = null;

  /**
   * Stored as given: this class does not multiply cumulativeAmount by shareScale, so the three
   * values agree only if the caller computed them together.
   */
  @JsonProperty("shareAmount")
  private String shareAmount = null;

  @JsonProperty("updateUserName")
  private String updateUserName = null;

  /**
   * Both timestamps are plain strings with no format enforced here; two objects whose times differ
   * only in formatting are not equal.
   */
  @JsonProperty("updateTime")
  private String updateTime = null;

  @JsonProperty("createTime")
  private String createTime = null;

  /**
   * Starts at 0 like the status codes, so it appears in JSON output unless it is explicitly set to
   * null.
   */
  @JsonProperty("tagCode")
  private Integer tagCode = 0;

  @JsonIgnore
  public MsListBillsInfo id(Long id) {
    this.id = id;
    return this;
  }

  /**
   * 数据主键
   * @return id
   **/
  @ApiModelProperty(value = "数据主键")


  public Long getId() {
    // The @ApiModelProperty above applies to this getter despite the blank lines between them,
    // since Java attaches an annotation to the next declaration.
    return id;
  }

  /**
   * Has the same effect as the chaining id method but returns nothing; either may be used, and the
   * last call wins.
   */
  public void setId(Long id) {
    this.id = id;
  }

  @JsonIgnore
  public MsListBillsInfo supplierName(String supplierName) {
    this.supplierName = supplierName;
    return this;
  }

  /**
   * 供应商名称
   * @return supplierName
   **/
  @ApiModelProperty(value = "供应商名称")


  public String getSupplierName() {
    return supplierName;
  }

  public void setSupplierName(String supplierName) {
    this.supplierName = supplierName;
  }

  @JsonIgnore
  public MsListBillsInfo supplierCode(String supplierCode) {
    this.supplierCode = supplierCode;
    return this;
  }

  /**
   * 供应商代码
   * @return supplierCode
   **/
  @ApiModelProperty(value = "供应商代码")


  public String getSupplierCode() {
    return supplierCode;
  }

  public void setSupplierCode(String supplierCode) {
    this.supplierCode = supplierCode;
  }

  @JsonIgnore
  public MsListBillsInfo companyCode(String companyCode) {
    this.companyCode = companyCode;
    return this;
  }

  /**
   * 公司代码
   * @return companyCode
   **/
  @ApiModelProperty(value = "公司代码")


  public String getCompanyCode() {
    return companyCode;
  }

  public void setCompanyCode(String companyCode) {
    this.companyCode = companyCode;
  }

  @JsonIgnore
  public MsListBillsInfo billNo(String billNo) {
    this.billNo = billNo;
    return this;
  }

  /**
   * 单号
   * @return billNo
   **/
  @ApiModelProperty(value = "单号")


  public String getBillNo() {
    return billNo;
  }

  public void setBillNo(String billNo) {
    this.billNo = billNo;
  }

  @JsonIgnore
  public MsListBillsInfo accountantNo(String accountantNo) {
    this.accountantNo = accountantNo;
    return this;
  }

  /**
   * 会计凭证号
   * @return accountantNo
   **/
  @ApiModelProperty(value = "会计凭证号")


  public String getAccountantNo() {
    return accountantNo;
  }

  public void setAccountantNo(String accountantNo) {
    this.accountantNo = accountantNo;
  }

  @JsonIgnore
  public MsListBillsInfo billUrl(String billUrl) {
    this.billUrl = billUrl;
    return this;
  }

  /**
   * 单据影像地址
   * @return billUrl
   **/
  @ApiModelProperty(value = "单据影像地址")


  public String getBillUrl() {
    return billUrl;
  }

  public void setBillUrl(String billUrl) {
    this.billUrl = billUrl;
  }

  @JsonIgnore
  public MsListBillsInfo accountantYear(String accountantYear) {
    this.accountantYear = accountantYear;
    return this;
  }

  /**
   * 会计年度
   * @return accountantYear
   **/
  @ApiModelProperty(value = "会计年度")


  public String getAccountantYear() {
    return accountantYear;
  }

  public void setAccountantYear(String accountantYear) {
    this.accountantYear = accountantYear;
  }

  @JsonIgnore
  public MsListBillsInfo section(String section) {
    this.section = section;
    return this;
  }

  /**
   * 部门
   * @return section
   **/
  @ApiModelProperty(value = "部门")


  public String getSection() {
    return section;
  }

  public void setSection(String section) {
    this.section = section;
  }

  @JsonIgnore
  public MsListBillsInfo submitUserName(String submitUserName) {
    this.submitUserName = submitUserName;
    return this;
  }

  /**
   * 提交人
   * @return submitUserName
   **/
  @ApiModelProperty(value = "提交人")


  public String getSubmitUserName() {
    return submitUserName;
  }

  public void setSubmitUserName(String submitUserName) {
    this.submitUserName = submitUserName;
  }

  /**
   * The submitter id is a String, unlike the Long row id, so equals compares it as text.
   */
  @JsonIgnore
  public MsListBillsInfo submitUserId(String submitUserId) {
    this.submitUserId = submitUserId;
    return this;
  }

  /**
   * 提交人id
   * @return submitUserId
   **/
  @ApiModelProperty(value = "提交人id")


  public String getSubmitUserId() {
    return submitUserId;
  }

  public void setSubmitUserId(String submitUserId) {
    this.submitUserId = submitUserId;
  }

  /**
   * Any Integer is accepted, including values outside the documented 0 to 3 range and null;
   * passing null removes the key from JSON output because of the NON_NULL rule.
   */
  @JsonIgnore
  public MsListBillsInfo occupationStatus(Integer occupationStatus) {
    this.occupationStatus = occupationStatus;
    return this;
  }

  /**
   * 占用状态：0-未占用,1-有剩余,2-已完成,3-已超出
   * @return occupationStatus
   **/
  @ApiModelProperty(value = "占用状态：0-未占用,1-有剩余,2-已完成,3-已超出")


  public Integer getOccupationStatus() {
    return occupationStatus;
  }

  public void setOccupationStatus(Integer occupationStatus) {
    this.occupationStatus = occupationStatus;
  }

  @JsonIgnore
  public MsListBillsInfo chargeUpStatus(Integer chargeUpStatus) {
    this.chargeUpStatus = chargeUpStatus;
    return this;
  }

  /**
   * 记账状态：0-未记账,1-已记账
   * @return chargeUpStatus
   **/
  @ApiModelProperty(value = "记账状态：0-未记账,1-已记账")


  public Integer getChargeUpStatus() {
    return chargeUpStatus;
  }

  public void setChargeUpStatus(Integer chargeUpStatus) {
    this.chargeUpStatus = chargeUpStatus;
  }

  @JsonIgnore
  public MsListBillsInfo invoiceStatus(Integer invoiceStatus) {
    this.invoiceStatus = invoiceStatus;
    return this;
  }

  /**
   * 发票状态：0-异常，1-正常(单据下挂接的发票是否有异常状态，需计算得出)
   * @return invoiceStatus
   **/
  @ApiModelProperty(value = "发票状态：0-异常，1-正常(单据下挂接的发票是否有异常状态，需计算得出)")


  public Integer getInvoiceStatus() {
    return invoiceStatus;
  }

  public void setInvoiceStatus(Integer invoiceStatus) {
    this.invoiceStatus = invoiceStatus;
  }

  @JsonIgnore
  public MsListBillsInfo isRedInvoice(Integer isRedInvoice) {
    this.isRedInvoice = isRedInvoice;
    return this;
  }

  /**
   * 0-未挂接负数发票,1-有挂接负数发票
   * @return isRedInvoice
   **/
  @ApiModelProperty(value = "0-未挂接负数发票,1-有挂接负数发票")


  public Integer getIsRedInvoice() {
    return isRedInvoice;
  }

  public void setIsRedInvoice(Integer isRedInvoice) {
    this.isRedInvoice = isRedInvoice;
  }

  @JsonIgnore
  public MsListBillsInfo shareScale(String shareScale) {
    this.shareScale = shareScale;
    return this;
  }

  /**
   * 分摊比例
   * @return shareScale
   **/
  @ApiModelProperty(value = "分摊比例")


  public String getShareScale() {
    return shareScale;
  }

  public void setShareScale(String shareScale) {
    this.shareScale = shareScale;
  }

  @JsonIgnore
  public MsListBillsInfo billAmount(String billAmount) {
    this.billAmount = billAmount;
    return this;
  }

  /**
   * 单据金额：对公单据用户传入（应付金额）
   * @return billAmount
   **/
  @ApiModelProperty(value = "单据金额：对公单据用户传入（应付金额）")


  public String getBillAmount() {
    return billAmount;
  }

  public void setBillAmount(String billAmount) {
    this.billAmount = billAmount;
  }

  /**
   * Like invoiceStatus, this total is not computed here; it stays null, and so is absent from
   * JSON, until a caller sets it.
   */
  @JsonIgnore
  public MsListBillsInfo cumulativeAmount(String cumulativeAmount) {
    this.cumulativeAmount = cumulativeAmount;
    return this;
  }

  /**
   * 累加金额：单子下挂接发票的所有发票的含税金额总和（需计算得出）
   * @return cumulativeAmount
   **/
  @ApiModelProperty(value = "累加金额：单子下挂接发票的所有发票的含税金额总和（需计算得出）")


  public String getCumulativeAmount() {
    return cumulativeAmount;
  }

  public void setCumulativeAmount(String cumulativeAmount) {
    this.cumulativeAmount = cumulativeAmount;
  }

  @JsonIgnore
  public MsListBillsInfo shareAmount(String shareAmount) {
    this.shareAmount = shareAmount;
    return this;
  }

  /**
   * 分摊金额：累加金额*分摊比例（需计算得出）
   * @return shareAmount
   **/
  @ApiModelProperty(value = "分摊金额：累加金额*分摊比例（需计算得出）")


  public String getShareAmount() {
    return shareAmount;
  }

  public void setShareAmount(String shareAmount) {
    this.shareAmount = shareAmount;
  }

  @JsonIgnore
  public MsListBillsInfo updateUserName(String updateUserName) {
    this.updateUserName = updateUserName;
    return this;
  }

  /**
   * 操作人姓名
   * @return updateUserName
   **/
  @ApiModelProperty(value = "操作人姓名")


  public String getUpdateUserName() {
    return updateUserName;
  }

  public void setUpdateUserName(String updateUserName) {
    this.updateUserName = updateUserName;
  }

  @JsonIgnore
  public MsListBillsInfo updateTime(String updateTime) {
    this.updateTime = updateTime;
    return this;
  }

  /**
   * 操作时间
   * @return updateTime
   **/
  @ApiModelProperty(value = "操作时间")


  public String getUpdateTime() {
    return updateTime;
  }

  public void setUpdateTime(String updateTime) {
    this.updateTime = updateTime;
  }

  @JsonIgnore
  public MsListBillsInfo createTime(String createTime) {
    this.createTime = createTime;
    return this;
  }

  /**
   * 创建日期
   * @return createTime
   **/
  @ApiModelProperty(value = "创建日期")


  public String getCreateTime() {
    return createTime;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  @JsonIgnore
  public MsListBillsInfo tagCode(Integer tagCode) {
    this.tagCode = tagCode;
    return this;
  }

  /**
   * 标记
   * @return tagCode
   **/
  @ApiModelProperty(value = "标记")


  public Integer getTagCode() {
    return tagCode;
  }

  public void setTagCode(Integer tagCode) {
    this.tagCode = tagCode;
  }


  /**
   * Two rows are equal only when every one of the 23 fields matches; Objects.equals treats two
   * nulls as equal and compares Integer and String values by value, so billAmount "10.00" against
   * "10.0" makes the rows unequal.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // The exact-class test means an instance of a subclass never equals an instance of this class,
    // even with identical field values.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // This cast cannot fail, because the class check above has already passed.
    MsListBillsInfo listBillsInfo = (MsListBillsInfo) o;
    return Objects.equals(this.id, listBillsInfo.id) &&
        Objects.equals(this.supplierName, listBillsInfo.supplierName) &&
        Objects.equals(this.supplierCode, listBillsInfo.supplierCode) &&
        Objects.equals(this.companyCode, listBillsInfo.companyCode) &&
        Objects.equals(this.billNo, listBillsInfo.billNo) &&
        Objects.equals(this.accountantNo, listBillsInfo.accountantNo) &&
        Objects.equals(this.billUrl, listBillsInfo.billUrl) &&
        Objects.equals(this.accountantYear, listBillsInfo.accountantYear) &&
        Objects.equals(this.section, listBillsInfo.section) &&
        Objects.equals(this.submitUserName, listBillsInfo.submitUserName) &&
        Objects.equals(this.submitUserId, listBillsInfo.submitUserId) &&
        Objects.equals(this.occupationStatus, listBillsInfo.occupationStatus) &&
        Objects.equals(this.chargeUpStatus, listBillsInfo.chargeUpStatus) &&
        Objects.equals(this.invoiceStatus, listBillsInfo.invoiceStatus) &&
        Objects.equals(this.isRedInvoice, listBillsInfo.isRedInvoice) &&
        Objects.equals(this.shareScale, listBillsInfo.shareScale) &&
        Objects.equals(this.billAmount, listBillsInfo.billAmount) &&
        Objects.equals(this.cumulativeAmount, listBillsInfo.cumulativeAmount) &&
        Objects.equals(this.shareAmount, listBillsInfo.shareAmount) &&
        Objects.equals(this.updateUserName, listBillsInfo.updateUserName) &&
        Objects.equals(this.updateTime, listBillsInfo.updateTime) &&
        Objects.equals(this.createTime, listBillsInfo.createTime) &&
        Objects.equals(this.tagCode, listBillsInfo.tagCode);
  }

  /**
   * Hashes the same fields that equals compares, so equal rows give equal hash codes; because
   * every field is mutable, changing a row after putting it in a HashSet or using it as a HashMap
   * key leaves it in the wrong bucket.
   */
  @Override
  public int hashCode() {
    return Objects.hash(id, supplierName, supplierCode, companyCode, billNo, accountantNo, billUrl, accountantYear, section, submitUserName, submitUserId, occupationStatus, chargeUpStatus, invoiceStatus, isRedInvoice, shareScale, billAmount, cumulativeAmount, shareAmount, updateUserName, updateTime, createTime, tagCode);
  }


  /**
   * Builds a multi-line dump with one field per line, indented four spaces inside "class
   * MsListBillsInfo {" and "}"; every field is printed, including nulls.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class MsListBillsInfo {\n");

    // Each value passes through toIndentedString, so a value containing line breaks keeps its
    // continuation lines aligned under the field.
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    supplierName: ").append(toIndentedString(supplierName)).append("\n");
    sb.append("    supplierCode: ").append(toIndentedString(supplierCode)).append("\n");
    sb.append("    companyCode: ").append(toIndentedString(companyCode)).append("\n");
    sb.append("    billNo: ").append(toIndentedString(billNo)).append("\n");
    sb.append("    accountantNo: ").append(toIndentedString(accountantNo)).append("\n");
    sb.append("    billUrl: ").append(toIndentedString(billUrl)).append("\n");
    sb.append("    accountantYear: ").append(toIndentedString(accountantYear)).append("\n");
    sb.append("    section: ").append(toIndentedString(section)).append("\n");
    sb.append("    submitUserName: ").append(toIndentedString(submitUserName)).append("\n");
    sb.append("    submitUserId: ").append(toIndentedString(submitUserId)).append("\n");
    sb.append("    occupationStatus: ").append(toIndentedString(occupationStatus)).append("\n");
    sb.append("    chargeUpStatus: ").append(toIndentedString(chargeUpStatus)).append("\n");
    sb.append("    invoiceStatus: ").append(toIndentedString(invoiceStatus)).append("\n");
    sb.append("    isRedInvoice: ").append(toIndentedString(isRedInvoice)).append("\n");
    sb.append("    shareScale: ").append(toIndentedString(shareScale)).append("\n");
    sb.append("    billAmount: ").append(toIndentedString(billAmount)).append("\n");
    sb.append("    cumulativeAmount: ").append(toIndentedString(cumulativeAmount)).append("\n");
    sb.append("    shareAmount: ").append(toIndentedString(shareAmount)).append("\n");
    sb.append("    updateUserName: ").append(toIndentedString(updateUserName)).append("\n");
    sb.append("    updateTime: ").append(toIndentedString(updateTime)).append("\n");
    sb.append("    createTime: ").append(toIndentedString(createTime)).append("\n");
    sb.append("    tagCode: ").append(toIndentedString(tagCode)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the text null, so toString is never called on a null value.
    if (o == null) {
      return "null";
    }
    // Example: a billUrl of "a\nb" becomes "a\n    b", so its second line sits four spaces in,
    // level with the field names.
    return o.toString().replace("\n", "\n    ");
  }
}
