/*
 * Request body that bundles organization and invoice ID lists with a purchaser organization ID, a
 * seller supplier organization ID, and the modifying user's ID, name and remark. Jackson maps each
 * private field to the JSON key in its @JsonProperty. The class-level NON_NULL rule drops any
 * field that is still null on serialization, while the two ID lists start empty and are written as
 * [] unless replaced by null. Callers fill it through setters or the chainable same-named methods,
 * and equals, hashCode and toString all cover the same eight fields.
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
 * (PurchaserOrgOrSellerSupplierOrg)实体类修改发票抬头对象
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsPimInvoiceModifyOrgRequest   {
  /**
   * Null until set; under NON_NULL it is left out of the serialized JSON rather than written as
   * null.
   */
  @JsonProperty("userGroupId")
  private Long userGroupId = null;

  /**
   * Starts as an empty mutable ArrayList so addOrgIdsItem works on a fresh instance without a
   * prior setOrgIds call.
   */
  @JsonProperty("orgIds")
  private List<Long> orgIds = new ArrayList<>();

  @JsonProperty("invoiceIds")
  private List<Long> invoiceIds = new ArrayList<>();

  @JsonProperty("purchaserOrgId")
  private Long purchaserOrgId = null;

  @JsonProperty("sellerSupplierOrgId")
  private Long sellerSupplierOrgId = null;

  @JsonProperty("modifyUserId")
  private Long modifyUserId = null;

  @JsonProperty("modifyUserName")
  private String modifyUserName = null;

  @JsonProperty("modifyRemark")
  private String modifyRemark = null;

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
  public MsPimInvoiceModifyOrgRequest userGroupId(Long userGroupId) {
    this.userGroupId = userGroupId;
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

  /**
   * Keeps the caller's list object itself, so later changes the caller makes show up here and in
   * equals and hashCode; passing null makes addOrgIdsItem throw NullPointerException.
   */
  public void setOrgIds(List<Long> orgIds) {
    this.orgIds = orgIds;
  }

  @JsonIgnore
  public MsPimInvoiceModifyOrgRequest orgIds(List<Long> orgIds) {
    this.orgIds = orgIds;
    return this;
  }

  /**
   * Appends to whatever list orgIds currently holds, so duplicates and null elements are kept; the
   * list must be non-null and support add.
   */
  public MsPimInvoiceModifyOrgRequest addOrgIdsItem(Long orgIdsItem) {
    this.orgIds.add(orgIdsItem);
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

  @JsonIgnore
  public MsPimInvoiceModifyOrgRequest invoiceIds(List<Long> invoiceIds) {
    this.invoiceIds = invoiceIds;
    return this;
  }

  /**
   * Writes into the current invoiceIds list, so if that list came from setInvoiceIds, the caller's
   * own list grows too.
   */
  public MsPimInvoiceModifyOrgRequest addInvoiceIdsItem(Long invoiceIdsItem) {
    this.invoiceIds.add(invoiceIdsItem);
    return this;
  }

  /**
   * 购方组织ID（票易通）
   * @return purchaserOrgId
  **/
  @ApiModelProperty("购方组织ID（票易通）")

  public Long getPurchaserOrgId() {
    return purchaserOrgId;
  }

  public void setPurchaserOrgId(Long purchaserOrgId) {
    this.purchaserOrgId = purchaserOrgId;
  }

  @JsonIgnore
  public MsPimInvoiceModifyOrgRequest purchaserOrgId(Long purchaserOrgId) {
    this.purchaserOrgId = purchaserOrgId;
    return this;
  }

  /**
   * 销方客商组织ID
   * @return sellerSupplierOrgId
  **/
  @ApiModelProperty("销方客商组织ID")

  public Long getSellerSupplierOrgId() {
    return sellerSupplierOrgId;
  }

  public void setSellerSupplierOrgId(Long sellerSupplierOrgId) {
    this.sellerSupplierOrgId = sellerSupplierOrgId;
  }

  @JsonIgnore
  public MsPimInvoiceModifyOrgRequest sellerSupplierOrgId(Long sellerSupplierOrgId) {
    this.sellerSupplierOrgId = sellerSupplierOrgId;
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
  public MsPimInvoiceModifyOrgRequest modifyUserId(Long modifyUserId) {
    this.modifyUserId = modifyUserId;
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
  public MsPimInvoiceModifyOrgRequest modifyUserName(String modifyUserName) {
    this.modifyUserName = modifyUserName;
    return this;
  }

  /**
   * 修改组织备注
   * @return modifyRemark
  **/
  @ApiModelProperty("修改组织备注")

  public String getModifyRemark() {
    return modifyRemark;
  }

  public void setModifyRemark(String modifyRemark) {
    this.modifyRemark = modifyRemark;
  }

  @JsonIgnore
  public MsPimInvoiceModifyOrgRequest modifyRemark(String modifyRemark) {
    this.modifyRemark = modifyRemark;
    return this;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Uses getClass rather than instanceof, so a subclass instance is never equal to this class
    // and the check stays symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MsPimInvoiceModifyOrgRequest pimInvoiceModifyOrgRequest = (MsPimInvoiceModifyOrgRequest) o;
    // Compares all eight fields null-safely; the lists use List.equals, so [1,2] and [2,1] differ
    // while two empty lists match.
    return Objects.equals(this.userGroupId, pimInvoiceModifyOrgRequest.userGroupId) &&
        Objects.equals(this.orgIds, pimInvoiceModifyOrgRequest.orgIds) &&
        Objects.equals(this.invoiceIds, pimInvoiceModifyOrgRequest.invoiceIds) &&
        Objects.equals(this.purchaserOrgId, pimInvoiceModifyOrgRequest.purchaserOrgId) &&
        Objects.equals(this.sellerSupplierOrgId, pimInvoiceModifyOrgRequest.sellerSupplierOrgId) &&
        Objects.equals(this.modifyUserId, pimInvoiceModifyOrgRequest.modifyUserId) &&
        Objects.equals(this.modifyUserName, pimInvoiceModifyOrgRequest.modifyUserName) &&
        Objects.equals(this.modifyRemark, pimInvoiceModifyOrgRequest.modifyRemark);
  }

  @Override
  public int hashCode() {
    // Hashes the same fields that equals compares, keeping the two consistent; adding an ID
    // changes the hash, so an instance should not be altered while it is a HashSet element or
    // HashMap key.
    return Objects.hash(userGroupId, orgIds, invoiceIds, purchaserOrgId, sellerSupplierOrgId, modifyUserId, modifyUserName, modifyRemark);
  }

  @Override
  public String toString() {
    // Builds a multi-line dump, one field per line indented four spaces, closed by a bare brace.
    StringBuilder sb = new StringBuilder();
    sb.append("class MsPimInvoiceModifyOrgRequest {\n");
    
    sb.append("    userGroupId: ").append(toIndentedString(userGroupId)).append("\n");
    sb.append("    orgIds: ").append(toIndentedString(orgIds)).append("\n");
    sb.append("    invoiceIds: ").append(toIndentedString(invoiceIds)).append("\n");
    sb.append("    purchaserOrgId: ").append(toIndentedString(purchaserOrgId)).append("\n");
    sb.append("    sellerSupplierOrgId: ").append(toIndentedString(sellerSupplierOrgId)).append("\n");
    sb.append("    modifyUserId: ").append(toIndentedString(modifyUserId)).append("\n");
    sb.append("    modifyUserName: ").append(toIndentedString(modifyUserName)).append("\n");
    sb.append("    modifyRemark: ").append(toIndentedString(modifyRemark)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the literal text null instead of throwing.
    if (o == null) {
      return "null";
    }
    // Indents every continuation line of a nested value, so "a\nb" becomes "a\n    b" and a
    // multi-line child lines up under its label; a one-line value is returned unchanged.
    return o.toString().replace("\n", "\n    ");
  }
}
