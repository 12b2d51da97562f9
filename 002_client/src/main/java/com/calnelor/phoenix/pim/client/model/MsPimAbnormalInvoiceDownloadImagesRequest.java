/*
 * Holds the data for a request to download images of abnormal invoices, and Jackson reads and
 * writes it as JSON through the @JsonProperty names. Each field has three ways in: a chaining
 * method that returns this, a plain setter, and, for the two lists, an add method that appends one
 * item. Both lists start out empty, so items can be appended right after construction. The equals,
 * hashCode and toString methods all cover the same six fields.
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
 * Fields that are null are left out of the JSON, but an empty list is still written as [], because
 * it is not null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsPimAbnormalInvoiceDownloadImagesRequest   {
  @JsonProperty("userGroupId")
  private Long userGroupId = null;

  /**
   * This starts as an empty list so addOrgIdsItem can append at once; if a null list is set, the
   * add method then throws NullPointerException.
   */
  @JsonProperty("orgIds")
  private List<Long> orgIds = new ArrayList<Long>();

  @JsonProperty("downloadGroupId")
  private Long downloadGroupId = null;

  @JsonProperty("downloadUserId")
  private Long downloadUserId = null;

  @JsonProperty("downloadUserName")
  private String downloadUserName = null;

  @JsonProperty("images")
  private List<MsAbnormalInvoiceImageModel> images = new ArrayList<MsAbnormalInvoiceImageModel>();

  @JsonIgnore
  public MsPimAbnormalInvoiceDownloadImagesRequest userGroupId(Long userGroupId) {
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
  public MsPimAbnormalInvoiceDownloadImagesRequest orgIds(List<Long> orgIds) {
    // The caller's list is stored by reference, not copied, so later changes the caller makes to
    // it show up in this request.
    this.orgIds = orgIds;
    return this;
  }

  /**
   * Appends to whatever list is held now; duplicate IDs are kept.
   */
  public MsPimAbnormalInvoiceDownloadImagesRequest addOrgIdsItem(Long orgIdsItem) {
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
  public MsPimAbnormalInvoiceDownloadImagesRequest downloadGroupId(Long downloadGroupId) {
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
  public MsPimAbnormalInvoiceDownloadImagesRequest downloadUserId(Long downloadUserId) {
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
  public MsPimAbnormalInvoiceDownloadImagesRequest downloadUserName(String downloadUserName) {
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
  public MsPimAbnormalInvoiceDownloadImagesRequest images(List<MsAbnormalInvoiceImageModel> images) {
    this.images = images;
    return this;
  }

  /**
   * Appends to the current images list, which must not be null at this point.
   */
  public MsPimAbnormalInvoiceDownloadImagesRequest addImagesItem(MsAbnormalInvoiceImageModel imagesItem) {
    this.images.add(imagesItem);
    return this;
  }

   /**
   * 影像信息集合
   * @return images
  **/
  @ApiModelProperty("影像信息集合")
  public List<MsAbnormalInvoiceImageModel> getImages() {
    // Returns the held list itself, so changes made through it change this request.
    return images;
  }

  public void setImages(List<MsAbnormalInvoiceImageModel> images) {
    this.images = images;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass means an instance of a subclass is never equal to an instance of this
    // class; the lists then compare element by element, in order.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MsPimAbnormalInvoiceDownloadImagesRequest msPimAbnormalInvoiceDownloadImagesRequest = (MsPimAbnormalInvoiceDownloadImagesRequest) o;
    return Objects.equals(this.userGroupId, msPimAbnormalInvoiceDownloadImagesRequest.userGroupId) &&
        Objects.equals(this.orgIds, msPimAbnormalInvoiceDownloadImagesRequest.orgIds) &&
        Objects.equals(this.downloadGroupId, msPimAbnormalInvoiceDownloadImagesRequest.downloadGroupId) &&
        Objects.equals(this.downloadUserId, msPimAbnormalInvoiceDownloadImagesRequest.downloadUserId) &&
        Objects.equals(this.downloadUserName, msPimAbnormalInvoiceDownloadImagesRequest.downloadUserName) &&
        Objects.equals(this.images, msPimAbnormalInvoiceDownloadImagesRequest.images);
  }

  @Override
  public int hashCode() {
    // Hashes the same six fields that equals compares, so two equal requests give the same hash.
    return Objects.hash(userGroupId, orgIds, downloadGroupId, downloadUserId, downloadUserName, images);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class MsPimAbnormalInvoiceDownloadImagesRequest {\n");
    
    sb.append("    userGroupId: ").append(toIndentedString(userGroupId)).append("\n");
    sb.append("    orgIds: ").append(toIndentedString(orgIds)).append("\n");
    sb.append("    downloadGroupId: ").append(toIndentedString(downloadGroupId)).append("\n");
    sb.append("    downloadUserId: ").append(toIndentedString(downloadUserId)).append("\n");
    sb.append("    downloadUserName: ").append(toIndentedString(downloadUserName)).append("\n");
    sb.append("    images: ").append(toIndentedString(images)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the text null instead of throwing.
    if (o == null) {
      return "null";
    }
    // Every line break in a nested value's text gets four spaces after it, so "a\nb" becomes "a\n
    // b" and nested lines sit under their field name.
    return o.toString().replace("\n", "\n    ");
  }

}
