/*
 * Describes one record of an invoice download or export job: its type, file name and suffix,
 * resource URL, operator, creation time, processing status, processing time and remark. It is a
 * plain Jackson bean. Setters and getters form the JSON mapping, while the same-named chained
 * methods return this for building in one expression and are hidden from Jackson. No field is
 * validated or derived: type and status codes are held as raw Integers and both timestamps as
 * unparsed Strings, so whatever text arrives is kept verbatim. Null fields are omitted on output
 * through the NON_NULL rule, and equality, hashing and toString span all eleven fields.
 */
package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * 发票处理结果下载记录表
 */

@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsPimInvoiceDownloadRow {
  /**
   * The id is compared in equals like every other field, so two rows with the same id but
   * different processStatus values are unequal. Code that needs identity by key must compare getId
   * itself.
   */
  @JsonProperty("id")
  private Long id = null;

  /**
   * Type and status codes are plain Integers with no range check. A value outside the documented
   * codes, such as 5, is stored and serialized unchanged, and null stays distinct from the default
   * 0.
   */
  @JsonProperty("downloadType")
  private Integer downloadType = null;

  @JsonProperty("downloadFileName")
  private String downloadFileName = null;

  /**
   * Nothing here joins the suffix to the file name, so whether the suffix carries a leading dot
   * depends on the code that fills both fields.
   */
  @JsonProperty("downloadSuffix")
  private String downloadSuffix = null;

  /**
   * The URL is stored as plain text and is not parsed or checked for form here.
   */
  @JsonProperty("downloadUrl")
  private String downloadUrl = null;

  @JsonProperty("downloadUserId")
  private Long downloadUserId = null;

  @JsonProperty("downloadUserName")
  private String downloadUserName = null;

  /**
   * Both times are Strings, so equals compares them as text. The same instant written in two
   * different formats counts as two different values.
   */
  @JsonProperty("createTime")
  private String createTime = null;

  @JsonProperty("processStatus")
  private Integer processStatus = null;

  @JsonProperty("processTime")
  private String processTime = null;

  @JsonProperty("processRemark")
  private String processRemark = null;

  /**
   * JsonIgnore keeps this this-returning method from being taken as a second property writer,
   * leaving setId as the one Jackson uses.
   */
  @JsonIgnore
   public MsPimInvoiceDownloadRow id(Long id) {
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

  public void setId(Long id) {
    this.id = id;
  }

  @JsonIgnore
   public MsPimInvoiceDownloadRow downloadType(Integer downloadType) {
    this.downloadType = downloadType;
    return this;
  }

  /**
   * 下载类型 0-下载影像（默认） 1-发票管理导出Excel 2-认证管理导出Excel
   * @return downloadType
  **/
  @ApiModelProperty("下载类型 0-下载影像（默认） 1-发票管理导出Excel 2-认证管理导出Excel")
  public Integer getDownloadType() {
    return downloadType;
  }

  public void setDownloadType(Integer downloadType) {
    this.downloadType = downloadType;
  }

  @JsonIgnore
   public MsPimInvoiceDownloadRow downloadFileName(String downloadFileName) {
    this.downloadFileName = downloadFileName;
    return this;
  }

  /**
   * 下载文件名
   * @return downloadFileName
  **/
  @ApiModelProperty("下载文件名")
  public String getDownloadFileName() {
    return downloadFileName;
  }

  public void setDownloadFileName(String downloadFileName) {
    this.downloadFileName = downloadFileName;
  }

  @JsonIgnore
   public MsPimInvoiceDownloadRow downloadSuffix(String downloadSuffix) {
    this.downloadSuffix = downloadSuffix;
    return this;
  }

  /**
   * 下载文件后缀名
   * @return downloadSuffix
  **/
  @ApiModelProperty("下载文件后缀名")
  public String getDownloadSuffix() {
    return downloadSuffix;
  }

  public void setDownloadSuffix(String downloadSuffix) {
    this.downloadSuffix = downloadSuffix;
  }

  @JsonIgnore
   public MsPimInvoiceDownloadRow downloadUrl(String downloadUrl) {
    this.downloadUrl = downloadUrl;
    return this;
  }

  /**
   * 下载资源URL
   * @return downloadUrl
  **/
  @ApiModelProperty("下载资源URL")
  public String getDownloadUrl() {
    return downloadUrl;
  }

  public void setDownloadUrl(String downloadUrl) {
    this.downloadUrl = downloadUrl;
  }

  @JsonIgnore
   public MsPimInvoiceDownloadRow downloadUserId(Long downloadUserId) {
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
   public MsPimInvoiceDownloadRow downloadUserName(String downloadUserName) {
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
   public MsPimInvoiceDownloadRow createTime(String createTime) {
    this.createTime = createTime;
    return this;
  }

  /**
   * 创建时间
   * @return createTime
  **/
  @ApiModelProperty("创建时间")
  public String getCreateTime() {
    return createTime;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  @JsonIgnore
   public MsPimInvoiceDownloadRow processStatus(Integer processStatus) {
    this.processStatus = processStatus;
    return this;
  }

  /**
   * 处理状态 0-下载中(默认)  1-下载成功  2-下载失败
   * @return processStatus
  **/
  @ApiModelProperty("处理状态 0-下载中(默认)  1-下载成功  2-下载失败")
  public Integer getProcessStatus() {
    return processStatus;
  }

  public void setProcessStatus(Integer processStatus) {
    this.processStatus = processStatus;
  }

  @JsonIgnore
   public MsPimInvoiceDownloadRow processTime(String processTime) {
    this.processTime = processTime;
    return this;
  }

  /**
   * 处理时间
   * @return processTime
  **/
  @ApiModelProperty("处理时间")
  public String getProcessTime() {
    return processTime;
  }

  public void setProcessTime(String processTime) {
    this.processTime = processTime;
  }

  @JsonIgnore
   public MsPimInvoiceDownloadRow processRemark(String processRemark) {
    this.processRemark = processRemark;
    return this;
  }

  /**
   * 处理备注
   * @return processRemark
  **/
  @ApiModelProperty("处理备注")
  public String getProcessRemark() {
    return processRemark;
  }

  public void setProcessRemark(String processRemark) {
    this.processRemark = processRemark;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // getClass is used rather than instanceof, so a subclass instance never equals a
    // MsPimInvoiceDownloadRow, even with matching fields.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MsPimInvoiceDownloadRow pimInvoiceDownloadRow = (MsPimInvoiceDownloadRow) o;
    // All eleven fields must match, with two nulls counting as equal. A row whose processStatus
    // moves from 0 to 1 is therefore no longer equal to a copy taken before the change.
    return Objects.equals(this.id, pimInvoiceDownloadRow.id) &&
        Objects.equals(this.downloadType, pimInvoiceDownloadRow.downloadType) &&
        Objects.equals(this.downloadFileName, pimInvoiceDownloadRow.downloadFileName) &&
        Objects.equals(this.downloadSuffix, pimInvoiceDownloadRow.downloadSuffix) &&
        Objects.equals(this.downloadUrl, pimInvoiceDownloadRow.downloadUrl) &&
        Objects.equals(this.downloadUserId, pimInvoiceDownloadRow.downloadUserId) &&
        Objects.equals(this.downloadUserName, pimInvoiceDownloadRow.downloadUserName) &&
        Objects.equals(this.createTime, pimInvoiceDownloadRow.createTime) &&
        Objects.equals(this.processStatus, pimInvoiceDownloadRow.processStatus) &&
        Objects.equals(this.processTime, pimInvoiceDownloadRow.processTime) &&
        Objects.equals(this.processRemark, pimInvoiceDownloadRow.processRemark);
  }

  @Override
  public int hashCode() {
    // Hashes the same eleven fields as equals. Changing a field of a row held in a HashSet or used
    // as a HashMap key changes its hash and makes it unreachable there.
    return Objects.hash(id, downloadType, downloadFileName, downloadSuffix, downloadUrl, downloadUserId, downloadUserName, createTime, processStatus, processTime, processRemark);
  }

  @Override
  public java.lang.String toString()  {
    // Prints every field, including nulls. For example, a row with only id 3 set shows "    id:
    // 3", and every other label is followed by null.
    StringBuilder sb = new StringBuilder();
    sb.append("class MsPimInvoiceDownloadRow {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    downloadType: ").append(toIndentedString(downloadType)).append("\n");
    sb.append("    downloadFileName: ").append(toIndentedString(downloadFileName)).append("\n");
    sb.append("    downloadSuffix: ").append(toIndentedString(downloadSuffix)).append("\n");
    sb.append("    downloadUrl: ").append(toIndentedString(downloadUrl)).append("\n");
    sb.append("    downloadUserId: ").append(toIndentedString(downloadUserId)).append("\n");
    sb.append("    downloadUserName: ").append(toIndentedString(downloadUserName)).append("\n");
    sb.append("    createTime: ").append(toIndentedString(createTime)).append("\n");
    sb.append("    processStatus: ").append(toIndentedString(processStatus)).append("\n");
    sb.append("    processTime: ").append(toIndentedString(processTime)).append("\n");
    sb.append("    processRemark: ").append(toIndentedString(processRemark)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the word null instead of throwing.
    if (o == null) {
      return "null";
    }
    // Indents every line after the first by four spaces, so a processRemark of "x\ny" prints as
    // "x" with "    y" on the next line, staying under its label.
    return o.toString().replace("\n", "\n    ");
  }

}
