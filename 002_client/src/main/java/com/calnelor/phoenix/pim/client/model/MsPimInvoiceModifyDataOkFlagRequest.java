/*
 * Carries the data for a modify request on one invoice. It holds the invoice ID, the user group
 * and organization IDs, the ID and name of the user making the change, a remark, and a nested
 * MsPimInvoiceCompareInfoRow. Each field has a getter, a setter and a fluent method that sets it
 * and returns this, and orgIds also has an add method that appends to the held list. Jackson
 * writes each field under its own name and skips nulls, so on a new instance only orgIds is
 * written, as []. equals and hashCode combine all seven fields, and toString prints them one per
 * line.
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

public class MsPimInvoiceModifyDataOkFlagRequest   {

  @JsonProperty("userGroupId")
  private Long userGroupId = null;

  @JsonProperty("orgIds")
  private List<Long> orgIds = new ArrayList<Long>();

  @JsonProperty("invoiceId")
  private Long invoiceId = null;

  @JsonProperty("modifyUserId")
  private Long modifyUserId = null;

  @JsonProperty("modifyUserName")
  private String modifyUserName = null;

  @JsonProperty("modifyRemark")
  private String modifyRemark = null;

  /**
   * The nested row is compared and hashed through its own equals and hashCode, and printed through
   * its own toString with extra indentation.
   */
  @JsonProperty("recogInfo")
  private MsPimInvoiceCompareInfoRow recogInfo = null;

  @JsonIgnore
  public MsPimInvoiceModifyDataOkFlagRequest userGroupId(Long userGroupId) {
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
  public MsPimInvoiceModifyDataOkFlagRequest orgIds(List<Long> orgIds) {
    this.orgIds = orgIds;
    return this;
  }

  /**
   * Appends in place to whatever list orgIds currently holds, which may be a list the caller
   * passed to orgIds or setOrgIds; if that list is null, this throws NullPointerException.
   */
  public MsPimInvoiceModifyDataOkFlagRequest addOrgIdsItem(Long orgIdsItem) {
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
  public MsPimInvoiceModifyDataOkFlagRequest invoiceId(Long invoiceId) {
    this.invoiceId = invoiceId;
    return this;
  }

  /**
   * 发票ID
   * @return invoiceId
   **/
  @ApiModelProperty("发票ID")
  public Long getInvoiceId() {
    return invoiceId;
  }

  public void setInvoiceId(Long invoiceId) {
    this.invoiceId = invoiceId;
  }

  @JsonIgnore
  public MsPimInvoiceModifyDataOkFlagRequest modifyUserId(Long modifyUserId) {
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
  public MsPimInvoiceModifyDataOkFlagRequest modifyUserName(String modifyUserName) {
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
  public MsPimInvoiceModifyDataOkFlagRequest modifyRemark(String modifyRemark) {
    this.modifyRemark = modifyRemark;
    return this;
  }

  /**
   * 修改比对结果备注
   * @return modifyRemark
   **/
  @ApiModelProperty("修改比对结果备注")
  public String getModifyRemark() {
    return modifyRemark;
  }

  public void setModifyRemark(String modifyRemark) {
    this.modifyRemark = modifyRemark;
  }

  @JsonIgnore
  public MsPimInvoiceModifyDataOkFlagRequest recogInfo(MsPimInvoiceCompareInfoRow recogInfo) {
    this.recogInfo = recogInfo;
    return this;
  }

  /**
   * 影像信息
   * @return recogInfo
   **/
  @ApiModelProperty("影像信息")
  public MsPimInvoiceCompareInfoRow getRecogInfo() {
    return recogInfo;
  }

  public void setRecogInfo(MsPimInvoiceCompareInfoRow recogInfo) {
    this.recogInfo = recogInfo;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // An exact class match is required, so subclasses never compare equal to this class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MsPimInvoiceModifyDataOkFlagRequest pimInvoiceModifyDataOkFlagRequest = (MsPimInvoiceModifyDataOkFlagRequest) o;
    // Objects.equals treats two nulls as equal, but an empty orgIds list and a null one differ.
    return Objects.equals(this.userGroupId, pimInvoiceModifyDataOkFlagRequest.userGroupId) &&
        Objects.equals(this.orgIds, pimInvoiceModifyDataOkFlagRequest.orgIds) &&
        Objects.equals(this.invoiceId, pimInvoiceModifyDataOkFlagRequest.invoiceId) &&
        Objects.equals(this.modifyUserId, pimInvoiceModifyDataOkFlagRequest.modifyUserId) &&
        Objects.equals(this.modifyUserName, pimInvoiceModifyDataOkFlagRequest.modifyUserName) &&
        Objects.equals(this.modifyRemark, pimInvoiceModifyDataOkFlagRequest.modifyRemark) &&
        Objects.equals(this.recogInfo, pimInvoiceModifyDataOkFlagRequest.recogInfo);
  }

  @Override
  public int hashCode() {
    // Objects.hash covers the same seven fields that equals compares, which keeps equal requests
    // on equal hash codes; a field added to one method has to be added to the other.
    return Objects.hash(userGroupId, orgIds, invoiceId, modifyUserId, modifyUserName, modifyRemark, recogInfo);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class MsPimInvoiceModifyDataOkFlagRequest {\n");
    
    sb.append("    userGroupId: ").append(toIndentedString(userGroupId)).append("\n");
    sb.append("    orgIds: ").append(toIndentedString(orgIds)).append("\n");
    sb.append("    invoiceId: ").append(toIndentedString(invoiceId)).append("\n");
    sb.append("    modifyUserId: ").append(toIndentedString(modifyUserId)).append("\n");
    sb.append("    modifyUserName: ").append(toIndentedString(modifyUserName)).append("\n");
    sb.append("    modifyRemark: ").append(toIndentedString(modifyRemark)).append("\n");
    // recogInfo goes through toIndentedString, so any line breaks in its own output are followed
    // by four spaces and its lines sit inside this block.
    sb.append("    recogInfo: ").append(toIndentedString(recogInfo)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Null fields print as the word null instead of failing on toString.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
