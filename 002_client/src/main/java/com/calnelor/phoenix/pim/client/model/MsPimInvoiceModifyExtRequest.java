/*
 * Carries a batch modify request for several invoices at once. It holds a user group, organization
 * IDs, the user making the change, a remark, and a list of MsPimInvoiceModifyExtRequestInvoices
 * entries. Fields are set by setters or by fluent methods that return this, and both list fields
 * also have add methods that append to the held list. Jackson names each JSON field after the Java
 * field and omits nulls, so a new instance writes only orgIds and invoices, both as []. equals,
 * hashCode and toString all cover the same six fields.
 */
package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@JsonInclude(JsonInclude.Include.NON_NULL)

public class MsPimInvoiceModifyExtRequest   {

  @JsonProperty("userGroupId")
  private Long userGroupId = null;

  @JsonProperty("orgIds")
  private List<Long> orgIds = new ArrayList<Long>();

  @JsonProperty("modifyUserId")
  private Long modifyUserId = null;

  @JsonProperty("modifyUserName")
  private String modifyUserName = null;

  @JsonProperty("modifyRemark")
  private String modifyRemark = null;

  /**
   * Starts as an empty list, so addInvoicesItem works on a new instance without any setup.
   */
  @JsonProperty("invoices")
  private List<MsPimInvoiceModifyExtRequestInvoices> invoices = new ArrayList<MsPimInvoiceModifyExtRequestInvoices>();

  @JsonIgnore
  public MsPimInvoiceModifyExtRequest userGroupId(Long userGroupId) {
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
  public MsPimInvoiceModifyExtRequest orgIds(List<Long> orgIds) {
    this.orgIds = orgIds;
    return this;
  }

  public MsPimInvoiceModifyExtRequest addOrgIdsItem(Long orgIdsItem) {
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
  public MsPimInvoiceModifyExtRequest modifyUserId(Long modifyUserId) {
    this.modifyUserId = modifyUserId;
    return this;
  }

  /**
   * 修改操作人ID
   * @return modifyUserId
   **/
  @ApiModelProperty("修改操作人ID")
  public Long getModifyUserId() {
    return modifyUserId;
  }

  public void setModifyUserId(Long modifyUserId) {
    this.modifyUserId = modifyUserId;
  }

  @JsonIgnore
  public MsPimInvoiceModifyExtRequest modifyUserName(String modifyUserName) {
    this.modifyUserName = modifyUserName;
    return this;
  }

  /**
   * 修改操作人姓名
   * @return modifyUserName
   **/
  @ApiModelProperty("修改操作人姓名")
  public String getModifyUserName() {
    return modifyUserName;
  }

  public void setModifyUserName(String modifyUserName) {
    this.modifyUserName = modifyUserName;
  }

  @JsonIgnore
  public MsPimInvoiceModifyExtRequest modifyRemark(String modifyRemark) {
    this.modifyRemark = modifyRemark;
    return this;
  }

  /**
   * 修改自定义字段备注
   * @return modifyRemark
   **/
  @ApiModelProperty("修改自定义字段备注")
  public String getModifyRemark() {
    return modifyRemark;
  }

  public void setModifyRemark(String modifyRemark) {
    this.modifyRemark = modifyRemark;
  }

  /**
   * Keeps the given list by reference, so later addInvoicesItem calls append to that same list,
   * and the list must be modifiable.
   */
  @JsonIgnore
  public MsPimInvoiceModifyExtRequest invoices(List<MsPimInvoiceModifyExtRequestInvoices> invoices) {
    this.invoices = invoices;
    return this;
  }

  /**
   * Appends one entry and returns this. For example, two chained calls on a new request leave
   * invoices with two entries in call order. Throws NullPointerException if invoices was set to
   * null.
   */
  public MsPimInvoiceModifyExtRequest addInvoicesItem(MsPimInvoiceModifyExtRequestInvoices invoicesItem) {
    this.invoices.add(invoicesItem);
    return this;
  }

  /**
   * 发票id集合
   * @return invoices
   **/
  @ApiModelProperty("发票id集合")
  public List<MsPimInvoiceModifyExtRequestInvoices> getInvoices() {
    return invoices;
  }

  public void setInvoices(List<MsPimInvoiceModifyExtRequestInvoices> invoices) {
    this.invoices = invoices;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Uses class equality rather than instanceof, so a subclass never equals this class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MsPimInvoiceModifyExtRequest pimInvoiceModifyExtRequest = (MsPimInvoiceModifyExtRequest) o;
    // Lists compare element by element in order, so the same invoices in a different order make
    // two requests unequal.
    return Objects.equals(this.userGroupId, pimInvoiceModifyExtRequest.userGroupId) &&
        Objects.equals(this.orgIds, pimInvoiceModifyExtRequest.orgIds) &&
        Objects.equals(this.modifyUserId, pimInvoiceModifyExtRequest.modifyUserId) &&
        Objects.equals(this.modifyUserName, pimInvoiceModifyExtRequest.modifyUserName) &&
        Objects.equals(this.modifyRemark, pimInvoiceModifyExtRequest.modifyRemark) &&
        Objects.equals(this.invoices, pimInvoiceModifyExtRequest.invoices);
  }

  @Override
  public int hashCode() {
    // Hashes the same six fields that equals compares, which keeps equal requests on equal hash
    // codes.
    return Objects.hash(userGroupId, orgIds, modifyUserId, modifyUserName, modifyRemark, invoices);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class MsPimInvoiceModifyExtRequest {\n");
    
    sb.append("    userGroupId: ").append(toIndentedString(userGroupId)).append("\n");
    sb.append("    orgIds: ").append(toIndentedString(orgIds)).append("\n");
    sb.append("    modifyUserId: ").append(toIndentedString(modifyUserId)).append("\n");
    sb.append("    modifyUserName: ").append(toIndentedString(modifyUserName)).append("\n");
    sb.append("    modifyRemark: ").append(toIndentedString(modifyRemark)).append("\n");
    // The invoices list prints through its own toString, and toIndentedString indents any line
    // breaks inside the entries.
    sb.append("    invoices: ").append(toIndentedString(invoices)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Null fields, such as an unset modifyRemark, print as null.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
