/*
 * Request body for saving a custom export layout: a page selector, the saving user's ID and name,
 * a group ID and name, and a list of MsPimInvoiceCustomExportField entries. Jackson uses the
 * @JsonProperty keys and, because of NON_NULL, leaves out any field that is still null, while
 * fields starts as an empty list and is sent as [] until replaced. Values are set through setters
 * or the chainable methods. Nothing here checks pageId or saveGroupId against the values listed in
 * their descriptions.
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
 * (PimInvoiceSaveCustomExport)实体类保存自定义导出请求对象
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsPimInvoiceSaveCustomExportRequest   {
  /**
   * Kept as a boxed Integer so an unset page stays null and is omitted from the JSON, distinct
   * from an explicit 0.
   */
  @JsonProperty("pageId")
  private Integer pageId = null;

  @JsonProperty("saveUserId")
  private Long saveUserId = null;

  @JsonProperty("saveUserName")
  private String saveUserName = null;

  /**
   * Also boxed, so null (left out of the JSON) and 0 are different values on the wire, which
   * matters because the description gives 0 its own meaning.
   */
  @JsonProperty("saveGroupId")
  private Long saveGroupId = null;

  @JsonProperty("saveGroupName")
  private String saveGroupName = null;

  /**
   * Initialized to an empty ArrayList so addFieldsItem can be called on a new instance without
   * calling setFields first.
   */
  @JsonProperty("fields")
  private List<MsPimInvoiceCustomExportField> fields = new ArrayList<>();

  /**
   * 自定义功能界面ID 0-默认 1-进项发票导出 2-认证导出
   * @return pageId
  **/
  @ApiModelProperty("自定义功能界面ID 0-默认 1-进项发票导出 2-认证导出")

  public Integer getPageId() {
    return pageId;
  }

  public void setPageId(Integer pageId) {
    this.pageId = pageId;
  }

  @JsonIgnore
  public MsPimInvoiceSaveCustomExportRequest pageId(Integer pageId) {
    this.pageId = pageId;
    return this;
  }

  /**
   * 保存操作人ID
   * @return saveUserId
  **/
  @ApiModelProperty("保存操作人ID")

  public Long getSaveUserId() {
    return saveUserId;
  }

  public void setSaveUserId(Long saveUserId) {
    this.saveUserId = saveUserId;
  }

  @JsonIgnore
  public MsPimInvoiceSaveCustomExportRequest saveUserId(Long saveUserId) {
    this.saveUserId = saveUserId;
    return this;
  }

  /**
   * 保存操作人姓名
   * @return saveUserName
  **/
  @ApiModelProperty("保存操作人姓名")

  public String getSaveUserName() {
    return saveUserName;
  }

  public void setSaveUserName(String saveUserName) {
    this.saveUserName = saveUserName;
  }

  @JsonIgnore
  public MsPimInvoiceSaveCustomExportRequest saveUserName(String saveUserName) {
    this.saveUserName = saveUserName;
    return this;
  }

  /**
   * 自定义组ID  传0表示新增   否则表示更新
   * @return saveGroupId
  **/
  @ApiModelProperty("自定义组ID  传0表示新增   否则表示更新")

  public Long getSaveGroupId() {
    return saveGroupId;
  }

  public void setSaveGroupId(Long saveGroupId) {
    this.saveGroupId = saveGroupId;
  }

  @JsonIgnore
  public MsPimInvoiceSaveCustomExportRequest saveGroupId(Long saveGroupId) {
    this.saveGroupId = saveGroupId;
    return this;
  }

  /**
   * 自定义组名称
   * @return saveGroupName
  **/
  @ApiModelProperty("自定义组名称")

  public String getSaveGroupName() {
    return saveGroupName;
  }

  public void setSaveGroupName(String saveGroupName) {
    this.saveGroupName = saveGroupName;
  }

  @JsonIgnore
  public MsPimInvoiceSaveCustomExportRequest saveGroupName(String saveGroupName) {
    this.saveGroupName = saveGroupName;
    return this;
  }

  /**
   * Get fields
   * @return fields
  **/
  @ApiModelProperty(value = "")

  public List<MsPimInvoiceCustomExportField> getFields() {
    return fields;
  }

  /**
   * Stores the caller's list reference without copying; null is accepted, but addFieldsItem then
   * throws NullPointerException.
   */
  public void setFields(List<MsPimInvoiceCustomExportField> fields) {
    this.fields = fields;
  }

  @JsonIgnore
  public MsPimInvoiceSaveCustomExportRequest fields(List<MsPimInvoiceCustomExportField> fields) {
    this.fields = fields;
    return this;
  }

  /**
   * Appends to the list currently held and does not filter duplicates; insertion order also
   * decides equality, since equals uses order-sensitive List.equals.
   */
  public MsPimInvoiceSaveCustomExportRequest addFieldsItem(MsPimInvoiceCustomExportField fieldsItem) {
    this.fields.add(fieldsItem);
    return this;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MsPimInvoiceSaveCustomExportRequest pimInvoiceSaveCustomExportRequest = (MsPimInvoiceSaveCustomExportRequest) o;
    // Two requests are equal only when all six fields match, with fields compared element by
    // element in order using each element's own equals.
    return Objects.equals(this.pageId, pimInvoiceSaveCustomExportRequest.pageId) &&
        Objects.equals(this.saveUserId, pimInvoiceSaveCustomExportRequest.saveUserId) &&
        Objects.equals(this.saveUserName, pimInvoiceSaveCustomExportRequest.saveUserName) &&
        Objects.equals(this.saveGroupId, pimInvoiceSaveCustomExportRequest.saveGroupId) &&
        Objects.equals(this.saveGroupName, pimInvoiceSaveCustomExportRequest.saveGroupName) &&
        Objects.equals(this.fields, pimInvoiceSaveCustomExportRequest.fields);
  }

  @Override
  public int hashCode() {
    // Uses the same six fields as equals; the result changes whenever the fields list is modified.
    return Objects.hash(pageId, saveUserId, saveUserName, saveGroupId, saveGroupName, fields);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class MsPimInvoiceSaveCustomExportRequest {\n");
    
    sb.append("    pageId: ").append(toIndentedString(pageId)).append("\n");
    sb.append("    saveUserId: ").append(toIndentedString(saveUserId)).append("\n");
    sb.append("    saveUserName: ").append(toIndentedString(saveUserName)).append("\n");
    sb.append("    saveGroupId: ").append(toIndentedString(saveGroupId)).append("\n");
    sb.append("    saveGroupName: ").append(toIndentedString(saveGroupName)).append("\n");
    sb.append("    fields: ").append(toIndentedString(fields)).append("\n");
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
    // Shifts every line after the first by four spaces so a nested element's multi-line toString
    // stays indented under fields; null becomes the text null.
    return o.toString().replace("\n", "\n    ");
  }
}
