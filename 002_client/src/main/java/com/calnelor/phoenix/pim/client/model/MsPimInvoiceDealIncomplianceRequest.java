/*
 * Carries the input for handling a batch of non-compliant invoices: the user's group, organisation
 * IDs, the operator's ID and name, the target status, a remark and the invoice IDs. The two ID
 * lists start as empty mutable lists, so the add...Item methods can append to them at once, and
 * they serialize as empty arrays instead of being dropped. The scalar fields start null and, under
 * the NON_NULL rule, are omitted from JSON until set. The chained methods and setters replace a
 * field outright, while the add methods grow the current list in place. Equality, hashing and
 * toString cover all seven fields.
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
 * 不合规处理发票请求条件
 */

@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsPimInvoiceDealIncomplianceRequest {
  @JsonProperty("userGroupId")
  private Long userGroupId = null;

  /**
   * orgIds and setOrgIds store the list they are given as is, and getOrgIds returns that same
   * list. A change made through the caller's reference or through this object therefore shows up
   * in both.
   */
  @JsonProperty("orgIds")
  private List<Long> orgIds = new ArrayList<Long>();

  @JsonProperty("warnUserId")
  private Long warnUserId = null;

  @JsonProperty("warnUserName")
  private String warnUserName = null;

  @JsonProperty("warnStatus")
  private Integer warnStatus = null;

  @JsonProperty("warnRemark")
  private String warnRemark = null;

  @JsonProperty("invoiceIds")
  private List<Long> invoiceIds = new ArrayList<Long>();

  /**
   * JsonIgnore keeps Jackson from mapping this chained method as a property writer; only the
   * get/set pair is used for JSON.
   */
  @JsonIgnore
   public MsPimInvoiceDealIncomplianceRequest userGroupId(Long userGroupId) {
    this.userGroupId = userGroupId;
    return this;
  }

  /**
   * 用户所属集团ID
   * @return userGroupId
  **/
  @ApiModelProperty("用户所属集团ID")
  public Long getUserGroupId() {
    return userGroupId;
  }

  public void setUserGroupId(Long userGroupId) {
    this.userGroupId = userGroupId;
  }

  @JsonIgnore
   public MsPimInvoiceDealIncomplianceRequest orgIds(List<Long> orgIds) {
    this.orgIds = orgIds;
    return this;
  }

  /**
   * Appends to whatever list is currently held. After setOrgIds(null) this throws
   * NullPointerException, and if an immutable list such as Collections.emptyList() was stored, it
   * throws UnsupportedOperationException.
   */
  public MsPimInvoiceDealIncomplianceRequest addOrgIdsItem(Long orgIdsItem) {
    this.orgIds.add(orgIdsItem);
    return this;
  }

  /**
   * 所属组织ID数组
   * @return orgIds
  **/
  @ApiModelProperty("所属组织ID数组")
  public List<Long> getOrgIds() {
    return orgIds;
  }

  public void setOrgIds(List<Long> orgIds) {
    this.orgIds = orgIds;
  }

  @JsonIgnore
   public MsPimInvoiceDealIncomplianceRequest warnUserId(Long warnUserId) {
    this.warnUserId = warnUserId;
    return this;
  }

  /**
   * 不合规处理操作人ID
   * @return warnUserId
  **/
  @ApiModelProperty("不合规处理操作人ID")
  public Long getWarnUserId() {
    return warnUserId;
  }

  public void setWarnUserId(Long warnUserId) {
    this.warnUserId = warnUserId;
  }

  @JsonIgnore
   public MsPimInvoiceDealIncomplianceRequest warnUserName(String warnUserName) {
    this.warnUserName = warnUserName;
    return this;
  }

  /**
   * 不合规处理操作人姓名
   * @return warnUserName
  **/
  @ApiModelProperty("不合规处理操作人姓名")
  public String getWarnUserName() {
    return warnUserName;
  }

  public void setWarnUserName(String warnUserName) {
    this.warnUserName = warnUserName;
  }

  /**
   * The status is a raw Integer with no range check, so any value, including null, is stored and
   * sent unchanged.
   */
  @JsonIgnore
   public MsPimInvoiceDealIncomplianceRequest warnStatus(Integer warnStatus) {
    this.warnStatus = warnStatus;
    return this;
  }

  /**
   * 预期达成的处理状态
   * @return warnStatus
  **/
  @ApiModelProperty("预期达成的处理状态")
  public Integer getWarnStatus() {
    return warnStatus;
  }

  public void setWarnStatus(Integer warnStatus) {
    this.warnStatus = warnStatus;
  }

  @JsonIgnore
   public MsPimInvoiceDealIncomplianceRequest warnRemark(String warnRemark) {
    this.warnRemark = warnRemark;
    return this;
  }

  /**
   * 不合规处理备注
   * @return warnRemark
  **/
  @ApiModelProperty("不合规处理备注")
  public String getWarnRemark() {
    return warnRemark;
  }

  public void setWarnRemark(String warnRemark) {
    this.warnRemark = warnRemark;
  }

  @JsonIgnore
   public MsPimInvoiceDealIncomplianceRequest invoiceIds(List<Long> invoiceIds) {
    this.invoiceIds = invoiceIds;
    return this;
  }

  /**
   * Works like addOrgIdsItem and keeps insertion order and duplicates. For example, chaining
   * addInvoiceIdsItem(5L) then addInvoiceIdsItem(7L) on a new request leaves invoiceIds as [5, 7].
   */
  public MsPimInvoiceDealIncomplianceRequest addInvoiceIdsItem(Long invoiceIdsItem) {
    this.invoiceIds.add(invoiceIdsItem);
    return this;
  }

  /**
   * 发票ID数组
   * @return invoiceIds
  **/
  @ApiModelProperty("发票ID数组")
  public List<Long> getInvoiceIds() {
    return invoiceIds;
  }

  public void setInvoiceIds(List<Long> invoiceIds) {
    this.invoiceIds = invoiceIds;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MsPimInvoiceDealIncomplianceRequest pimInvoiceDealIncomplianceRequest = (MsPimInvoiceDealIncomplianceRequest) o;
    // List fields compare element by element in order, so invoiceIds [5, 7] and [7, 5] make two
    // requests unequal. An empty list never equals a null one.
    return Objects.equals(this.userGroupId, pimInvoiceDealIncomplianceRequest.userGroupId) &&
        Objects.equals(this.orgIds, pimInvoiceDealIncomplianceRequest.orgIds) &&
        Objects.equals(this.warnUserId, pimInvoiceDealIncomplianceRequest.warnUserId) &&
        Objects.equals(this.warnUserName, pimInvoiceDealIncomplianceRequest.warnUserName) &&
        Objects.equals(this.warnStatus, pimInvoiceDealIncomplianceRequest.warnStatus) &&
        Objects.equals(this.warnRemark, pimInvoiceDealIncomplianceRequest.warnRemark) &&
        Objects.equals(this.invoiceIds, pimInvoiceDealIncomplianceRequest.invoiceIds);
  }

  @Override
  public int hashCode() {
    // Hashes the same seven fields equals compares, lists included, so mutating a list after the
    // request is put in a HashSet changes its hash and strands it there.
    return Objects.hash(userGroupId, orgIds, warnUserId, warnUserName, warnStatus, warnRemark, invoiceIds);
  }

  @Override
  public java.lang.String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class MsPimInvoiceDealIncomplianceRequest {\n");
    
    sb.append("    userGroupId: ").append(toIndentedString(userGroupId)).append("\n");
    sb.append("    orgIds: ").append(toIndentedString(orgIds)).append("\n");
    sb.append("    warnUserId: ").append(toIndentedString(warnUserId)).append("\n");
    sb.append("    warnUserName: ").append(toIndentedString(warnUserName)).append("\n");
    sb.append("    warnStatus: ").append(toIndentedString(warnStatus)).append("\n");
    sb.append("    warnRemark: ").append(toIndentedString(warnRemark)).append("\n");
    sb.append("    invoiceIds: ").append(toIndentedString(invoiceIds)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    // Lists print through their own toString, for example [5, 7], which holds no newline and so
    // passes through unchanged.
    return o.toString().replace("\n", "\n    ");
  }

}
