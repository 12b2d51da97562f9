/*
 * Holds the filter, sort and export settings of a paged customs-declaration query as a mutable
 * bean that Jackson writes to JSON, leaving out every field that is null. Callers fill it in one
 * of two ways: through the fluent methods, which set one field and return the same instance so
 * calls can be chained, or through the plain getters and setters. The add…Item methods append to
 * the four list fields instead of replacing them. Every field takes part in equals, hashCode and
 * toString, so two requests built with the same values, in the same list order, compare equal.
 * Nothing in the class parses, checks or normalises the values it stores.
 */
package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 报关单分页请求参数
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsCustomsPageRequest {

  /**
   * Scalar fields start as null. Under the class-level NON_NULL rule, an unset filter is left out
   * of the JSON rather than sent as an explicit null.
   */
  @JsonProperty("userGroupId")
  private Long userGroupId = null;

  /**
   * List fields start as empty ArrayLists, not null, so the add…Item methods can append at once.
   * An untouched list is still written to JSON as an empty array, because NON_NULL leaves out only
   * nulls, not empty collections.
   */
  @JsonProperty("orgIds")
  private List<Long> orgIds = new ArrayList<Long>();

  @JsonProperty("downloadGroupId")
  private Long downloadGroupId = null;

  @JsonProperty("downloadUserId")
  private Long downloadUserId = null;

  @JsonProperty("downloadUserName")
  private String downloadUserName = null;

  /**
   * The type codes are not checked here; any Integer, including one outside the documented pair,
   * is stored and sent as given.
   */
  @JsonProperty("downloadType")
  private Integer downloadType = null;

  /**
   * Like downloadType, this value is passed through unchanged; the special meaning of 1 is not
   * acted on anywhere in this class.
   */
  @JsonProperty("groupId")
  private Long groupId = null;

  /**
   * orders and orderSort are read by position. After
   * addOrdersItem("customsCode").addOrderSortItem("desc"), index 0 of each list pairs the column
   * with its direction. Nothing here keeps the two lengths equal, so each add to one list needs a
   * matching add to the other.
   */
  @JsonProperty("orders")
  private List<String> orders = new ArrayList<String>();

  @JsonProperty("orderSort")
  private List<String> orderSort = new ArrayList<String>();

  /**
   * The JSON key is "Ids" with a capital I, while the Java field and its accessors use ids. JSON
   * produced or consumed elsewhere must use "Ids" for this value to map onto this field.
   */
  @JsonProperty("Ids")
  private List<Long> ids = new ArrayList<Long>();

  @JsonProperty("customName")
  private String customName = null;

  @JsonProperty("payerName")
  private String payerName = null;

  @JsonProperty("taxBillNo")
  private String taxBillNo = null;

  @JsonProperty("issuingDate")
  private String issuingDate = null;

  /**
   * Amount bounds are held as strings, so this class checks neither that they are numeric nor that
   * minTaxAmount is not above maxTaxAmount; "100.00" and "abc" are stored alike.
   */
  @JsonProperty("minTaxAmount")
  private String minTaxAmount = null;

  @JsonProperty("maxTaxAmount")
  private String maxTaxAmount = null;

  @JsonProperty("pickLoadCode")
  private String pickLoadCode = null;

  @JsonProperty("contractNo")
  private String contractNo = null;

  /**
   * Status codes are plain Integers with no range check, so a value such as 9 is stored and sent
   * unchanged.
   */
  @JsonProperty("auditStatus")
  private Integer auditStatus = null;

  @JsonProperty("chargeUpStatus")
  private Integer chargeUpStatus = null;

  @JsonProperty("customsCode")
  private String customsCode = null;

  /**
   * Declaration dates are free text; no format is enforced and the two bounds are not compared.
   */
  @JsonProperty("minDeclareDate")
  private String minDeclareDate = null;

  @JsonProperty("maxDeclareDate")
  private String maxDeclareDate = null;

  @JsonProperty("sendName")
  private String sendName = null;

  @JsonProperty("exportPort")
  private String exportPort = null;

  @JsonProperty("minTotalAmount")
  private String minTotalAmount = null;

  @JsonProperty("maxTotalAmount")
  private String maxTotalAmount = null;

  /**
   * A field separate from pickLoadCode with its own JSON key; setting one never sets the other.
   */
  @JsonProperty("deliveryNo")
  private String deliveryNo = null;

  /**
   * A list, so several payment-document types can be sent in one request; it follows the same list
   * rules as orgIds.
   */
  @JsonProperty("payeeSubject")
  private List<String> payeeSubject = new ArrayList<String>();

  /**
   * Assigns the field and returns this, so calls chain. For example, new
   * MsCustomsPageRequest().userGroupId(10L).addOrgIdsItem(3L) yields one object with both fields
   * set. Every fluent method below follows this pattern.
   */
  @JsonIgnore
  public MsCustomsPageRequest userGroupId(Long userGroupId) {
    this.userGroupId = userGroupId;
    return this;
  }

   /**
   * 用户所属集团ID
   * @return userGroupId
  **/
  @ApiModelProperty("用户所属集团ID")
  public Long getUserGroupId() {
    // Returns null until a value is set, and a null here is left out of the serialized JSON.
    return userGroupId;
  }

  /**
   * Same effect as the fluent form, but with no return value, for code that expects JavaBean-style
   * setters.
   */
  public void setUserGroupId(Long userGroupId) {
    this.userGroupId = userGroupId;
  }

  @JsonIgnore
  public MsCustomsPageRequest orgIds(List<Long> orgIds) {
    // Stores the caller's list reference as is, so later changes to that list show up in this
    // request, and the other way round. Passing null makes a later addOrgIdsItem throw
    // NullPointerException.
    this.orgIds = orgIds;
    return this;
  }

  /**
   * Appends to whatever list is held now: the initial empty ArrayList unless orgIds or setOrgIds
   * replaced it. If the replacement was fixed-size or unmodifiable, for example from
   * Arrays.asList, the add throws UnsupportedOperationException.
   */
  public MsCustomsPageRequest addOrgIdsItem(Long orgIdsItem) {
    this.orgIds.add(orgIdsItem);
    return this;
  }

   /**
   * 所属组织ID数组
   * @return orgIds
  **/
  @ApiModelProperty("所属组织ID数组")
  public List<Long> getOrgIds() {
    // Returns the live list, not a copy, so a caller that modifies it changes this request and its
    // hashCode.
    return orgIds;
  }

  /**
   * Replaces the list reference outright; any items added earlier through addOrgIdsItem are
   * dropped from this request.
   */
  public void setOrgIds(List<Long> orgIds) {
    this.orgIds = orgIds;
  }

  @JsonIgnore
  public MsCustomsPageRequest downloadGroupId(Long downloadGroupId) {
    this.downloadGroupId = downloadGroupId;
    return this;
  }

   /**
   * 下载集团ID
   * @return downloadGroupId
  **/
  @ApiModelProperty("下载集团ID")
  public Long getDownloadGroupId() {
    return downloadGroupId;
  }

  public void setDownloadGroupId(Long downloadGroupId) {
    this.downloadGroupId = downloadGroupId;
  }

  @JsonIgnore
  public MsCustomsPageRequest downloadUserId(Long downloadUserId) {
    this.downloadUserId = downloadUserId;
    return this;
  }

   /**
   * 下载操作人ID
   * @return downloadUserId
  **/
  @ApiModelProperty("下载操作人ID")
  public Long getDownloadUserId() {
    return downloadUserId;
  }

  public void setDownloadUserId(Long downloadUserId) {
    this.downloadUserId = downloadUserId;
  }

  @JsonIgnore
  public MsCustomsPageRequest downloadUserName(String downloadUserName) {
    this.downloadUserName = downloadUserName;
    return this;
  }

   /**
   * 下载操作人姓名
   * @return downloadUserName
  **/
  @ApiModelProperty("下载操作人姓名")
  public String getDownloadUserName() {
    return downloadUserName;
  }

  public void setDownloadUserName(String downloadUserName) {
    this.downloadUserName = downloadUserName;
  }

  @JsonIgnore
  public MsCustomsPageRequest downloadType(Integer downloadType) {
    this.downloadType = downloadType;
    return this;
  }

   /**
   * 下载类型 1-发票管理导出Excel 2-认证管理导出Excel
   * @return downloadType
  **/
  @ApiModelProperty("下载类型 1-发票管理导出Excel 2-认证管理导出Excel")
  public Integer getDownloadType() {
    return downloadType;
  }

  public void setDownloadType(Integer downloadType) {
    this.downloadType = downloadType;
  }

  @JsonIgnore
  public MsCustomsPageRequest groupId(Long groupId) {
    this.groupId = groupId;
    return this;
  }

   /**
   * 下载自定义组ID  传1导出默认定义
   * @return groupId
  **/
  @ApiModelProperty("下载自定义组ID  传1导出默认定义")
  public Long getGroupId() {
    return groupId;
  }

  public void setGroupId(Long groupId) {
    this.groupId = groupId;
  }

  @JsonIgnore
  public MsCustomsPageRequest orders(List<String> orders) {
    this.orders = orders;
    return this;
  }

  /**
   * Appends one column key to the end of orders; its direction must be appended to orderSort at
   * the same position.
   */
  public MsCustomsPageRequest addOrdersItem(String ordersItem) {
    this.orders.add(ordersItem);
    return this;
  }

   /**
   * 自定义排序列KEY 取字段的驼峰格式命名 如:\"invoiceNo\"
   * @return orders
  **/
  @ApiModelProperty("自定义排序列KEY 取字段的驼峰格式命名 如:\"invoiceNo\"")
  public List<String> getOrders() {
    return orders;
  }

  public void setOrders(List<String> orders) {
    this.orders = orders;
  }

  @JsonIgnore
  public MsCustomsPageRequest orderSort(List<String> orderSort) {
    this.orderSort = orderSort;
    return this;
  }

  /**
   * Appends one direction to the end of orderSort, pairing it with the orders entry at the same
   * index.
   */
  public MsCustomsPageRequest addOrderSortItem(String orderSortItem) {
    this.orderSort.add(orderSortItem);
    return this;
  }

   /**
   * 排序方式  asc-升序  desc-降序  和orders对应
   * @return orderSort
  **/
  @ApiModelProperty("排序方式  asc-升序  desc-降序  和orders对应")
  public List<String> getOrderSort() {
    return orderSort;
  }

  public void setOrderSort(List<String> orderSort) {
    this.orderSort = orderSort;
  }

  @JsonIgnore
  public MsCustomsPageRequest ids(List<Long> ids) {
    this.ids = ids;
    return this;
  }

  /**
   * Appends to the list stored under the "Ids" JSON key; duplicates are kept, so adding 5L twice
   * leaves [5, 5].
   */
  public MsCustomsPageRequest addIdsItem(Long idsItem) {
    this.ids.add(idsItem);
    return this;
  }

   /**
   * 报关单主键组
   * @return ids
  **/
  @ApiModelProperty("报关单主键组")
  public List<Long> getIds() {
    return ids;
  }

  public void setIds(List<Long> ids) {
    this.ids = ids;
  }

  @JsonIgnore
  public MsCustomsPageRequest customName(String customName) {
    this.customName = customName;
    return this;
  }

   /**
   * 进口口岸名称
   * @return customName
  **/
  @ApiModelProperty("进口口岸名称")
  public String getCustomName() {
    return customName;
  }

  public void setCustomName(String customName) {
    this.customName = customName;
  }

  @JsonIgnore
  public MsCustomsPageRequest payerName(String payerName) {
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

  @JsonIgnore
  public MsCustomsPageRequest taxBillNo(String taxBillNo) {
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
  public MsCustomsPageRequest issuingDate(String issuingDate) {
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
  public MsCustomsPageRequest minTaxAmount(String minTaxAmount) {
    this.minTaxAmount = minTaxAmount;
    return this;
  }

   /**
   * 税款金额（小）
   * @return minTaxAmount
  **/
  @ApiModelProperty("税款金额（小）")
  public String getMinTaxAmount() {
    return minTaxAmount;
  }

  public void setMinTaxAmount(String minTaxAmount) {
    this.minTaxAmount = minTaxAmount;
  }

  @JsonIgnore
  public MsCustomsPageRequest maxTaxAmount(String maxTaxAmount) {
    this.maxTaxAmount = maxTaxAmount;
    return this;
  }

   /**
   * 税款金额（大）
   * @return maxTaxAmount
  **/
  @ApiModelProperty("税款金额（大）")
  public String getMaxTaxAmount() {
    return maxTaxAmount;
  }

  public void setMaxTaxAmount(String maxTaxAmount) {
    this.maxTaxAmount = maxTaxAmount;
  }

  @JsonIgnore
  public MsCustomsPageRequest pickLoadCode(String pickLoadCode) {
    this.pickLoadCode = pickLoadCode;
    return this;
  }

   /**
   * 提运单号
   * @return pickLoadCode
  **/
  @ApiModelProperty("提运单号")
  public String getPickLoadCode() {
    return pickLoadCode;
  }

  public void setPickLoadCode(String pickLoadCode) {
    this.pickLoadCode = pickLoadCode;
  }

  @JsonIgnore
  public MsCustomsPageRequest contractNo(String contractNo) {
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
  public MsCustomsPageRequest auditStatus(Integer auditStatus) {
    this.auditStatus = auditStatus;
    return this;
  }

   /**
   * 稽核状态 1、未稽核 2、相符 3、不符 4、滞留 5、重号 6、缺连 7、无需稽核
   * @return auditStatus
  **/
  @ApiModelProperty("稽核状态 1、未稽核 2、相符 3、不符 4、滞留 5、重号 6、缺连 7、无需稽核")
  public Integer getAuditStatus() {
    return auditStatus;
  }

  public void setAuditStatus(Integer auditStatus) {
    this.auditStatus = auditStatus;
  }

  @JsonIgnore
  public MsCustomsPageRequest chargeUpStatus(Integer chargeUpStatus) {
    this.chargeUpStatus = chargeUpStatus;
    return this;
  }

   /**
   * 1、全部 2、等待业务处理 3、无需业务处理 4、业务处理完毕
   * @return chargeUpStatus
  **/
  @ApiModelProperty("1、全部 2、等待业务处理 3、无需业务处理 4、业务处理完毕")
  public Integer getChargeUpStatus() {
    return chargeUpStatus;
  }

  public void setChargeUpStatus(Integer chargeUpStatus) {
    this.chargeUpStatus = chargeUpStatus;
  }

  @JsonIgnore
  public MsCustomsPageRequest customsCode(String customsCode) {
    this.customsCode = customsCode;
    return this;
  }

   /**
   * 海关编号
   * @return customsCode
  **/
  @ApiModelProperty("海关编号")
  public String getCustomsCode() {
    return customsCode;
  }

  public void setCustomsCode(String customsCode) {
    this.customsCode = customsCode;
  }

  @JsonIgnore
  public MsCustomsPageRequest minDeclareDate(String minDeclareDate) {
    this.minDeclareDate = minDeclareDate;
    return this;
  }

   /**
   * 申报日期(小)
   * @return minDeclareDate
  **/
  @ApiModelProperty("申报日期(小)")
  public String getMinDeclareDate() {
    return minDeclareDate;
  }

  public void setMinDeclareDate(String minDeclareDate) {
    this.minDeclareDate = minDeclareDate;
  }

  @JsonIgnore
  public MsCustomsPageRequest maxDeclareDate(String maxDeclareDate) {
    this.maxDeclareDate = maxDeclareDate;
    return this;
  }

   /**
   * 申报日期(大)
   * @return maxDeclareDate
  **/
  @ApiModelProperty("申报日期(大)")
  public String getMaxDeclareDate() {
    return maxDeclareDate;
  }

  public void setMaxDeclareDate(String maxDeclareDate) {
    this.maxDeclareDate = maxDeclareDate;
  }

  @JsonIgnore
  public MsCustomsPageRequest sendName(String sendName) {
    this.sendName = sendName;
    return this;
  }

   /**
   * 境内发货人
   * @return sendName
  **/
  @ApiModelProperty("境内发货人")
  public String getSendName() {
    return sendName;
  }

  public void setSendName(String sendName) {
    this.sendName = sendName;
  }

  @JsonIgnore
  public MsCustomsPageRequest exportPort(String exportPort) {
    this.exportPort = exportPort;
    return this;
  }

   /**
   * 出境关别
   * @return exportPort
  **/
  @ApiModelProperty("出境关别")
  public String getExportPort() {
    return exportPort;
  }

  public void setExportPort(String exportPort) {
    this.exportPort = exportPort;
  }

  @JsonIgnore
  public MsCustomsPageRequest minTotalAmount(String minTotalAmount) {
    this.minTotalAmount = minTotalAmount;
    return this;
  }

   /**
   * 总价(小)
   * @return minTotalAmount
  **/
  @ApiModelProperty("总价(小)")
  public String getMinTotalAmount() {
    return minTotalAmount;
  }

  public void setMinTotalAmount(String minTotalAmount) {
    this.minTotalAmount = minTotalAmount;
  }

  @JsonIgnore
  public MsCustomsPageRequest maxTotalAmount(String maxTotalAmount) {
    this.maxTotalAmount = maxTotalAmount;
    return this;
  }

   /**
   * 总价(大)
   * @return maxTotalAmount
  **/
  @ApiModelProperty("总价(大)")
  public String getMaxTotalAmount() {
    return maxTotalAmount;
  }

  public void setMaxTotalAmount(String maxTotalAmount) {
    this.maxTotalAmount = maxTotalAmount;
  }

  @JsonIgnore
  public MsCustomsPageRequest deliveryNo(String deliveryNo) {
    this.deliveryNo = deliveryNo;
    return this;
  }

   /**
   * 提运单号
   * @return deliveryNo
  **/
  @ApiModelProperty("提运单号")
  public String getDeliveryNo() {
    return deliveryNo;
  }

  public void setDeliveryNo(String deliveryNo) {
    this.deliveryNo = deliveryNo;
  }

  @JsonIgnore
  public MsCustomsPageRequest payeeSubject(List<String> payeeSubject) {
    this.payeeSubject = payeeSubject;
    return this;
  }

  /**
   * Appends one type to payeeSubject; as with the other lists, a list replaced by null or by an
   * unmodifiable list makes this call throw.
   */
  public MsCustomsPageRequest addPayeeSubjectItem(String payeeSubjectItem) {
    this.payeeSubject.add(payeeSubjectItem);
    return this;
  }

   /**
   * 缴款书类型
   * @return payeeSubject
  **/
  @ApiModelProperty("缴款书类型")
  public List<String> getPayeeSubject() {
    return payeeSubject;
  }

  public void setPayeeSubject(List<String> payeeSubject) {
    this.payeeSubject = payeeSubject;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      // Same-instance shortcut that skips the field-by-field comparison.
      return true;
    }
    // Comparing getClass() rather than using instanceof means a subclass instance is never equal
    // to a plain MsCustomsPageRequest, even with identical fields.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // The cast cannot fail here, because the class check above has already matched.
    MsCustomsPageRequest customsPageRequest = (MsCustomsPageRequest) o;
    // Compares all 29 fields with Objects.equals. Two nulls match, but null and an empty list do
    // not. Lists match only with the same elements in the same order, so ["a","b"] differs from
    // ["b","a"].
    return Objects.equals(this.userGroupId, customsPageRequest.userGroupId) &&
        Objects.equals(this.orgIds, customsPageRequest.orgIds) &&
        Objects.equals(this.downloadGroupId, customsPageRequest.downloadGroupId) &&
        Objects.equals(this.downloadUserId, customsPageRequest.downloadUserId) &&
        Objects.equals(this.downloadUserName, customsPageRequest.downloadUserName) &&
        Objects.equals(this.downloadType, customsPageRequest.downloadType) &&
        Objects.equals(this.groupId, customsPageRequest.groupId) &&
        Objects.equals(this.orders, customsPageRequest.orders) &&
        Objects.equals(this.orderSort, customsPageRequest.orderSort) &&
        Objects.equals(this.ids, customsPageRequest.ids) &&
        Objects.equals(this.customName, customsPageRequest.customName) &&
        Objects.equals(this.payerName, customsPageRequest.payerName) &&
        Objects.equals(this.taxBillNo, customsPageRequest.taxBillNo) &&
        Objects.equals(this.issuingDate, customsPageRequest.issuingDate) &&
        Objects.equals(this.minTaxAmount, customsPageRequest.minTaxAmount) &&
        Objects.equals(this.maxTaxAmount, customsPageRequest.maxTaxAmount) &&
        Objects.equals(this.pickLoadCode, customsPageRequest.pickLoadCode) &&
        Objects.equals(this.contractNo, customsPageRequest.contractNo) &&
        Objects.equals(this.auditStatus, customsPageRequest.auditStatus) &&
        Objects.equals(this.chargeUpStatus, customsPageRequest.chargeUpStatus) &&
        Objects.equals(this.customsCode, customsPageRequest.customsCode) &&
        Objects.equals(this.minDeclareDate, customsPageRequest.minDeclareDate) &&
        Objects.equals(this.maxDeclareDate, customsPageRequest.maxDeclareDate) &&
        Objects.equals(this.sendName, customsPageRequest.sendName) &&
        Objects.equals(this.exportPort, customsPageRequest.exportPort) &&
        Objects.equals(this.minTotalAmount, customsPageRequest.minTotalAmount) &&
        Objects.equals(this.maxTotalAmount, customsPageRequest.maxTotalAmount) &&
        Objects.equals(this.deliveryNo, customsPageRequest.deliveryNo) &&
        Objects.equals(this.payeeSubject, customsPageRequest.payeeSubject);
  }

  @Override
  public int hashCode() {
    // Hashes the same 29 fields that equals compares, which keeps the two consistent. Every field
    // is mutable, so changing a request after using it as a HashMap key or HashSet element leaves
    // it filed under its old hash, and lookups no longer find it.
    return Objects.hash(userGroupId, orgIds, downloadGroupId, downloadUserId, downloadUserName, downloadType, groupId, orders, orderSort, ids, customName, payerName, taxBillNo, issuingDate, minTaxAmount, maxTaxAmount, pickLoadCode, contractNo, auditStatus, chargeUpStatus, customsCode, minDeclareDate, maxDeclareDate, sendName, exportPort, minTotalAmount, maxTotalAmount, deliveryNo, payeeSubject);
  }


  @Override
  public String toString()  {
    // Builds a multi-line text form: a header line, one "    name: value" line per field in
    // declaration order, and a closing brace.
    StringBuilder sb = new StringBuilder();
    sb.append("class MsCustomsPageRequest {\n");
    
    // Each value goes through toIndentedString, so an unset field prints as the word null and a
    // multi-line value stays indented under its field name.
    sb.append("    userGroupId: ").append(toIndentedString(userGroupId)).append("\n");
    sb.append("    orgIds: ").append(toIndentedString(orgIds)).append("\n");
    sb.append("    downloadGroupId: ").append(toIndentedString(downloadGroupId)).append("\n");
    sb.append("    downloadUserId: ").append(toIndentedString(downloadUserId)).append("\n");
    sb.append("    downloadUserName: ").append(toIndentedString(downloadUserName)).append("\n");
    sb.append("    downloadType: ").append(toIndentedString(downloadType)).append("\n");
    sb.append("    groupId: ").append(toIndentedString(groupId)).append("\n");
    sb.append("    orders: ").append(toIndentedString(orders)).append("\n");
    sb.append("    orderSort: ").append(toIndentedString(orderSort)).append("\n");
    sb.append("    ids: ").append(toIndentedString(ids)).append("\n");
    sb.append("    customName: ").append(toIndentedString(customName)).append("\n");
    sb.append("    payerName: ").append(toIndentedString(payerName)).append("\n");
    sb.append("    taxBillNo: ").append(toIndentedString(taxBillNo)).append("\n");
    sb.append("    issuingDate: ").append(toIndentedString(issuingDate)).append("\n");
    sb.append("    minTaxAmount: ").append(toIndentedString(minTaxAmount)).append("\n");
    sb.append("    maxTaxAmount: ").append(toIndentedString(maxTaxAmount)).append("\n");
    sb.append("    pickLoadCode: ").append(toIndentedString(pickLoadCode)).append("\n");
    sb.append("    contractNo: ").append(toIndentedString(contractNo)).append("\n");
    sb.append("    auditStatus: ").append(toIndentedString(auditStatus)).append("\n");
    sb.append("    chargeUpStatus: ").append(toIndentedString(chargeUpStatus)).append("\n");
    sb.append("    customsCode: ").append(toIndentedString(customsCode)).append("\n");
    sb.append("    minDeclareDate: ").append(toIndentedString(minDeclareDate)).append("\n");
    sb.append("    maxDeclareDate: ").append(toIndentedString(maxDeclareDate)).append("\n");
    sb.append("    sendName: ").append(toIndentedString(sendName)).append("\n");
    sb.append("    exportPort: ").append(toIndentedString(exportPort)).append("\n");
    sb.append("    minTotalAmount: ").append(toIndentedString(minTotalAmount)).append("\n");
    sb.append("    maxTotalAmount: ").append(toIndentedString(maxTotalAmount)).append("\n");
    sb.append("    deliveryNo: ").append(toIndentedString(deliveryNo)).append("\n");
    sb.append("    payeeSubject: ").append(toIndentedString(payeeSubject)).append("\n");
    // The closing brace has no indent and no trailing newline, so the result can be nested inside
    // another object's indented output.
    sb.append("}");
    return sb.toString();
  }

   /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
      // Checking for null before calling o.toString() avoids a NullPointerException for unset
      // fields and prints them as the text "null".
      if (o == null) {
          return "null";
      }
      // Replaces each newline with a newline plus four spaces, so a value whose toString is "a\nb"
      // becomes "a\n    b". The first line gets no extra indent because it follows the "name: "
      // label. A list of Longs such as [1, 2] has no newline and passes through unchanged.
      return o.toString().replace("\n", "\n    ");
  }

}
