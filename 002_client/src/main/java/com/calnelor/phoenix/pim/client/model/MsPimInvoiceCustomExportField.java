/*
 * Holds one column definition for a custom invoice export as a Jackson-mapped bean: a selection
 * flag, a re-add flag, a sort number, a key, a display name, a fixed value and a remark. Jackson
 * reads and writes JSON through the plain getters and setters. The same-named chained methods set
 * a value and return this, so a caller can build an instance in one expression. Under the
 * class-level NON_NULL rule, any field left null is dropped from written JSON instead of being
 * sent as null. Equality, hashing and the text form all cover the same seven fields.
 */
package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * 自定义导出字段定义
 */
@ApiModel(description = "自定义导出字段定义")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsPimInvoiceCustomExportField {
  /**
   * The flags are boxed Integers, so null, 0 and 1 are three distinct states. A null flag is left
   * out of JSON while 0 is written, and null and 0 compare unequal in equals.
   */
  @JsonProperty("fieldSelectedFlag")
  private Integer fieldSelectedFlag = null;

  @JsonProperty("fieldReaddFlag")
  private Integer fieldReaddFlag = null;

  /**
   * The sort number is only stored here; nothing in this class orders fields by it or checks it
   * for gaps or duplicates.
   */
  @JsonProperty("fieldSortNum")
  private Integer fieldSortNum = null;

  @JsonProperty("fieldKey")
  private String fieldKey = null;

  @JsonProperty("fieldName")
  private String fieldName = null;

  /**
   * Nothing here ties this value to the re-add flag; it is stored and serialized whether or not
   * that flag is 1.
   */
  @JsonProperty("fieldFixedValue")
  private String fieldFixedValue = null;

  @JsonProperty("fieldRemark")
  private String fieldRemark = null;

  /**
   * JsonIgnore stops Jackson from treating this single-argument, this-returning method as a second
   * writer for the property, so the get/set pair stays the only mapping.
   */
  @JsonIgnore
   public MsPimInvoiceCustomExportField fieldSelectedFlag(Integer fieldSelectedFlag) {
    this.fieldSelectedFlag = fieldSelectedFlag;
    return this;
  }

  /**
   * 字段勾选标志  0-未勾选（默认） 1-已勾选
   * @return fieldSelectedFlag
  **/
  @ApiModelProperty("字段勾选标志  0-未勾选（默认） 1-已勾选")
  public Integer getFieldSelectedFlag() {
    return fieldSelectedFlag;
  }

  public void setFieldSelectedFlag(Integer fieldSelectedFlag) {
    this.fieldSelectedFlag = fieldSelectedFlag;
  }

  @JsonIgnore
   public MsPimInvoiceCustomExportField fieldReaddFlag(Integer fieldReaddFlag) {
    this.fieldReaddFlag = fieldReaddFlag;
    return this;
  }

  /**
   * 字段新增标志   0-否（默认） 1-是（该字段将导出用户定义的固定值，不属于数据库字段）
   * @return fieldReaddFlag
  **/
  @ApiModelProperty("字段新增标志   0-否（默认） 1-是（该字段将导出用户定义的固定值，不属于数据库字段）")
  public Integer getFieldReaddFlag() {
    return fieldReaddFlag;
  }

  public void setFieldReaddFlag(Integer fieldReaddFlag) {
    this.fieldReaddFlag = fieldReaddFlag;
  }

  @JsonIgnore
   public MsPimInvoiceCustomExportField fieldSortNum(Integer fieldSortNum) {
    this.fieldSortNum = fieldSortNum;
    return this;
  }

  /**
   * 字段排序号
   * @return fieldSortNum
  **/
  @ApiModelProperty("字段排序号")
  public Integer getFieldSortNum() {
    return fieldSortNum;
  }

  public void setFieldSortNum(Integer fieldSortNum) {
    this.fieldSortNum = fieldSortNum;
  }

  @JsonIgnore
   public MsPimInvoiceCustomExportField fieldKey(String fieldKey) {
    this.fieldKey = fieldKey;
    return this;
  }

  /**
   * 字段KEY
   * @return fieldKey
  **/
  @ApiModelProperty("字段KEY")
  public String getFieldKey() {
    return fieldKey;
  }

  public void setFieldKey(String fieldKey) {
    this.fieldKey = fieldKey;
  }

  @JsonIgnore
   public MsPimInvoiceCustomExportField fieldName(String fieldName) {
    this.fieldName = fieldName;
    return this;
  }

  /**
   * 字段名称
   * @return fieldName
  **/
  @ApiModelProperty("字段名称")
  public String getFieldName() {
    return fieldName;
  }

  public void setFieldName(String fieldName) {
    this.fieldName = fieldName;
  }

  @JsonIgnore
   public MsPimInvoiceCustomExportField fieldFixedValue(String fieldFixedValue) {
    this.fieldFixedValue = fieldFixedValue;
    return this;
  }

  /**
   * 字段固定值（新增标志为1时，填写，但也允许为空）
   * @return fieldFixedValue
  **/
  @ApiModelProperty("字段固定值（新增标志为1时，填写，但也允许为空）")
  public String getFieldFixedValue() {
    return fieldFixedValue;
  }

  public void setFieldFixedValue(String fieldFixedValue) {
    this.fieldFixedValue = fieldFixedValue;
  }

  @JsonIgnore
   public MsPimInvoiceCustomExportField fieldRemark(String fieldRemark) {
    this.fieldRemark = fieldRemark;
    return this;
  }

  /**
   * 字段备注
   * @return fieldRemark
  **/
  @ApiModelProperty("字段备注")
  public String getFieldRemark() {
    return fieldRemark;
  }

  public void setFieldRemark(String fieldRemark) {
    this.fieldRemark = fieldRemark;
  }


  /**
   * getClass is used rather than instanceof, so a subclass instance never equals an instance of
   * this class, even with identical field values.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MsPimInvoiceCustomExportField pimInvoiceCustomExportField = (MsPimInvoiceCustomExportField) o;
    // Objects.equals treats two nulls as equal, so two fresh instances with no fields set compare
    // equal.
    return Objects.equals(this.fieldSelectedFlag, pimInvoiceCustomExportField.fieldSelectedFlag) &&
        Objects.equals(this.fieldReaddFlag, pimInvoiceCustomExportField.fieldReaddFlag) &&
        Objects.equals(this.fieldSortNum, pimInvoiceCustomExportField.fieldSortNum) &&
        Objects.equals(this.fieldKey, pimInvoiceCustomExportField.fieldKey) &&
        Objects.equals(this.fieldName, pimInvoiceCustomExportField.fieldName) &&
        Objects.equals(this.fieldFixedValue, pimInvoiceCustomExportField.fieldFixedValue) &&
        Objects.equals(this.fieldRemark, pimInvoiceCustomExportField.fieldRemark);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields compared in equals, so equal instances get equal hash codes.
    // Changing the field list in one method without the other breaks hash-based collections.
    return Objects.hash(fieldSelectedFlag, fieldReaddFlag, fieldSortNum, fieldKey, fieldName, fieldFixedValue, fieldRemark);
  }

  @Override
  public java.lang.String toString()  {
    // toString lists every field, nulls included, because the NON_NULL rule applies only to JSON
    // output and not to this text.
    StringBuilder sb = new StringBuilder();
    sb.append("class MsPimInvoiceCustomExportField {\n");
    
    sb.append("    fieldSelectedFlag: ").append(toIndentedString(fieldSelectedFlag)).append("\n");
    sb.append("    fieldReaddFlag: ").append(toIndentedString(fieldReaddFlag)).append("\n");
    sb.append("    fieldSortNum: ").append(toIndentedString(fieldSortNum)).append("\n");
    sb.append("    fieldKey: ").append(toIndentedString(fieldKey)).append("\n");
    sb.append("    fieldName: ").append(toIndentedString(fieldName)).append("\n");
    sb.append("    fieldFixedValue: ").append(toIndentedString(fieldFixedValue)).append("\n");
    sb.append("    fieldRemark: ").append(toIndentedString(fieldRemark)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null value prints as the word null instead of throwing.
    if (o == null) {
      return "null";
    }
    // Indents every line after the first by four spaces so multi-line values stay under their
    // label. For example, a remark of "a\nb" prints as "    fieldRemark: a" followed by a line "
    // b".
    return o.toString().replace("\n", "\n    ");
  }

}
