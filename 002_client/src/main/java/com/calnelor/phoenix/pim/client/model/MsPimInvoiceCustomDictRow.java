/*
 * Holds one row of the invoice custom-field dictionary as a plain data object that Jackson reads
 * and writes through the @JsonProperty-annotated private fields, and whose getters carry the
 * Swagger descriptions. It has one identifier, seven string keys and names, and thirteen Integer
 * flags and sequence numbers, and every field starts as null. Callers fill it either through the
 * chaining methods, each of which returns this, or through the void setters. equals, hashCode and
 * toString each cover the same twenty-one fields, so a field added to the class must be added to
 * all three. The class-level NON_NULL rule drops any field still null from serialized JSON.
 */
package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * 发票自定义字段属性表
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsPimInvoiceCustomDictRow {
  /**
   * Boxed Long rather than long, so a row that has not been stored yet can carry no id at all;
   * because of NON_NULL, such a row serializes without an "id" key rather than with 0.
   */
  @JsonProperty("id")
  private Long id = null;

  /**
   * Each JSON name in this class matches its Java field name exactly, so renaming a field alone
   * leaves the wire format unchanged, but changing the annotation value changes what clients must
   * send and receive.
   */
  @JsonProperty("fieldKey")
  private String fieldKey = null;

  /**
   * Holds only the key string; the lookup it names is done elsewhere, and this class does no
   * validation or resolution of it.
   */
  @JsonProperty("paramConditionCodeKey")
  private String paramConditionCodeKey = null;

  @JsonProperty("fieldCamelCase")
  private String fieldCamelCase = null;

  @JsonProperty("fieldDataCase")
  private String fieldDataCase = null;

  @JsonProperty("fieldShowName")
  private String fieldShowName = null;

  /**
   * The JSON name keeps the same spelling as the field, so clients must send and expect
   * "fieldSatusCodeKey" exactly.
   */
  @JsonProperty("fieldSatusCodeKey")
  private String fieldSatusCodeKey = null;

  @JsonProperty("fieldRemark")
  private String fieldRemark = null;

  /**
   * Starts as null, not 0, so the default named in the getter's description is not applied here; a
   * row built without calling this setter holds null, and that null is different from 0 in equals.
   */
  @JsonProperty("mainStoreFlag")
  private Integer mainStoreFlag = null;

  /**
   * Like the other Integer flags below, any int value is accepted; nothing in this class limits it
   * to 0 or 1.
   */
  @JsonProperty("modifyFlag")
  private Integer modifyFlag = null;

  @JsonProperty("pimFieldFlag")
  private Integer pimFieldFlag = null;

  @JsonProperty("pimOrderFlag")
  private Integer pimOrderFlag = null;

  @JsonProperty("pimParamFlag")
  private Integer pimParamFlag = null;

  @JsonProperty("pimExportFlag")
  private Integer pimExportFlag = null;

  /**
   * An ordering number kept apart from pimExportFlag; the two are set and compared independently,
   * and nothing here checks that one is set when the other is.
   */
  @JsonProperty("pimExportNum")
  private Integer pimExportNum = null;

  /**
   * The auth* group mirrors the pim* group field for field, so each property can be enabled in one
   * view and disabled in the other.
   */
  @JsonProperty("authFieldFlag")
  private Integer authFieldFlag = null;

  @JsonProperty("authOrderFlag")
  private Integer authOrderFlag = null;

  @JsonProperty("authParamFlag")
  private Integer authParamFlag = null;

  @JsonProperty("authExportFlag")
  private Integer authExportFlag = null;

  @JsonProperty("authExportNum")
  private Integer authExportNum = null;

  /**
   * Last field, and the last entry in equals, hashCode and toString; a new field added after it
   * must be appended in all three places.
   */
  @JsonProperty("itemExportFlag")
  private Integer itemExportFlag = null;

  /**
   * Chaining form of setId: it assigns the same field and returns this, so a row can be built in
   * one expression, e.g. new MsPimInvoiceCustomDictRow().id(5L).fieldKey("k"); serializing that
   * row gives only "id" and "fieldKey", since every other field is null.
   */
  @JsonIgnore
  public MsPimInvoiceCustomDictRow id(Long id) {
    this.id = id;
    // Returns the same instance rather than a copy, so every chained call changes one shared
    // object.
    return this;
  }

   /**
   * 主键
   * @return id
  **/
  @ApiModelProperty("主键")
  public Long getId() {
    // Returns the stored reference directly, which may be null whenever the id was never set.
    return id;
  }

  /**
   * JavaBeans-style setter with a void return, for code that expects setX methods; it has the same
   * effect as the chaining id method.
   */
  public void setId(Long id) {
    this.id = id;
  }

  @JsonIgnore
  public MsPimInvoiceCustomDictRow fieldKey(String fieldKey) {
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
  public MsPimInvoiceCustomDictRow paramConditionCodeKey(String paramConditionCodeKey) {
    this.paramConditionCodeKey = paramConditionCodeKey;
    return this;
  }

   /**
   * 自定义入参条件小代码KEY  用于查询小代码表获取查询条件
   * @return paramConditionCodeKey
  **/
  @ApiModelProperty("自定义入参条件小代码KEY  用于查询小代码表获取查询条件")
  public String getParamConditionCodeKey() {
    return paramConditionCodeKey;
  }

  public void setParamConditionCodeKey(String paramConditionCodeKey) {
    this.paramConditionCodeKey = paramConditionCodeKey;
  }

  @JsonIgnore
  public MsPimInvoiceCustomDictRow fieldCamelCase(String fieldCamelCase) {
    this.fieldCamelCase = fieldCamelCase;
    return this;
  }

   /**
   * 字段驼峰命名  即接口中定义的字段名格式
   * @return fieldCamelCase
  **/
  @ApiModelProperty("字段驼峰命名  即接口中定义的字段名格式")
  public String getFieldCamelCase() {
    return fieldCamelCase;
  }

  public void setFieldCamelCase(String fieldCamelCase) {
    this.fieldCamelCase = fieldCamelCase;
  }

  @JsonIgnore
  public MsPimInvoiceCustomDictRow fieldDataCase(String fieldDataCase) {
    this.fieldDataCase = fieldDataCase;
    return this;
  }

   /**
   * 字段数据命名  即数据库设计的字段名格式
   * @return fieldDataCase
  **/
  @ApiModelProperty("字段数据命名  即数据库设计的字段名格式")
  public String getFieldDataCase() {
    return fieldDataCase;
  }

  public void setFieldDataCase(String fieldDataCase) {
    this.fieldDataCase = fieldDataCase;
  }

  @JsonIgnore
  public MsPimInvoiceCustomDictRow fieldShowName(String fieldShowName) {
    this.fieldShowName = fieldShowName;
    return this;
  }

   /**
   * 字段中文显示名  即用于显示给用户的中文名
   * @return fieldShowName
  **/
  @ApiModelProperty("字段中文显示名  即用于显示给用户的中文名")
  public String getFieldShowName() {
    return fieldShowName;
  }

  public void setFieldShowName(String fieldShowName) {
    this.fieldShowName = fieldShowName;
  }

  @JsonIgnore
  public MsPimInvoiceCustomDictRow fieldSatusCodeKey(String fieldSatusCodeKey) {
    this.fieldSatusCodeKey = fieldSatusCodeKey;
    return this;
  }

   /**
   * 字段状态小代码KEY   用于查询小代码表获取具体状态
   * @return fieldSatusCodeKey
  **/
  @ApiModelProperty("字段状态小代码KEY   用于查询小代码表获取具体状态")
  public String getFieldSatusCodeKey() {
    return fieldSatusCodeKey;
  }

  public void setFieldSatusCodeKey(String fieldSatusCodeKey) {
    this.fieldSatusCodeKey = fieldSatusCodeKey;
  }

  @JsonIgnore
  public MsPimInvoiceCustomDictRow fieldRemark(String fieldRemark) {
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
   * Like every chaining method here, a null argument is stored as given and clears the field,
   * which then disappears from serialized JSON.
   */
  @JsonIgnore
  public MsPimInvoiceCustomDictRow mainStoreFlag(Integer mainStoreFlag) {
    this.mainStoreFlag = mainStoreFlag;
    return this;
  }

   /**
   * 是否存储主表  0-主表存储（默认） 1-扩展表存储
   * @return mainStoreFlag
  **/
  @ApiModelProperty("是否存储主表  0-主表存储（默认） 1-扩展表存储")
  public Integer getMainStoreFlag() {
    return mainStoreFlag;
  }

  public void setMainStoreFlag(Integer mainStoreFlag) {
    this.mainStoreFlag = mainStoreFlag;
  }

  @JsonIgnore
  public MsPimInvoiceCustomDictRow modifyFlag(Integer modifyFlag) {
    this.modifyFlag = modifyFlag;
    return this;
  }

   /**
   * 是否可修改  0-不可修改（默认） 1-允许修改
   * @return modifyFlag
  **/
  @ApiModelProperty("是否可修改  0-不可修改（默认） 1-允许修改")
  public Integer getModifyFlag() {
    return modifyFlag;
  }

  public void setModifyFlag(Integer modifyFlag) {
    this.modifyFlag = modifyFlag;
  }

  @JsonIgnore
  public MsPimInvoiceCustomDictRow pimFieldFlag(Integer pimFieldFlag) {
    this.pimFieldFlag = pimFieldFlag;
    return this;
  }

   /**
   * 发票管理显示标志  0-未启用（默认） 1-启用
   * @return pimFieldFlag
  **/
  @ApiModelProperty("发票管理显示标志  0-未启用（默认） 1-启用")
  public Integer getPimFieldFlag() {
    return pimFieldFlag;
  }

  public void setPimFieldFlag(Integer pimFieldFlag) {
    this.pimFieldFlag = pimFieldFlag;
  }

  @JsonIgnore
  public MsPimInvoiceCustomDictRow pimOrderFlag(Integer pimOrderFlag) {
    this.pimOrderFlag = pimOrderFlag;
    return this;
  }

   /**
   * 发票管理排序标志 0-未启用（默认） 1-启用
   * @return pimOrderFlag
  **/
  @ApiModelProperty("发票管理排序标志 0-未启用（默认） 1-启用")
  public Integer getPimOrderFlag() {
    return pimOrderFlag;
  }

  public void setPimOrderFlag(Integer pimOrderFlag) {
    this.pimOrderFlag = pimOrderFlag;
  }

  @JsonIgnore
  public MsPimInvoiceCustomDictRow pimParamFlag(Integer pimParamFlag) {
    this.pimParamFlag = pimParamFlag;
    return this;
  }

   /**
   * 发票管理入参标志 0-未启用（默认） 1-启用
   * @return pimParamFlag
  **/
  @ApiModelProperty("发票管理入参标志 0-未启用（默认） 1-启用")
  public Integer getPimParamFlag() {
    return pimParamFlag;
  }

  public void setPimParamFlag(Integer pimParamFlag) {
    this.pimParamFlag = pimParamFlag;
  }

  @JsonIgnore
  public MsPimInvoiceCustomDictRow pimExportFlag(Integer pimExportFlag) {
    this.pimExportFlag = pimExportFlag;
    return this;
  }

   /**
   * 发票管理导出标志  0-未启用（默认） 1-启用
   * @return pimExportFlag
  **/
  @ApiModelProperty("发票管理导出标志  0-未启用（默认） 1-启用")
  public Integer getPimExportFlag() {
    return pimExportFlag;
  }

  public void setPimExportFlag(Integer pimExportFlag) {
    this.pimExportFlag = pimExportFlag;
  }

  /**
   * Accepts any Integer, including null, zero or negative values; nothing in this class checks the
   * order or uniqueness of export sequence numbers across rows.
   */
  @JsonIgnore
  public MsPimInvoiceCustomDictRow pimExportNum(Integer pimExportNum) {
    this.pimExportNum = pimExportNum;
    return this;
  }

   /**
   * 发票管理导出序号
   * @return pimExportNum
  **/
  @ApiModelProperty("发票管理导出序号")
  public Integer getPimExportNum() {
    return pimExportNum;
  }

  public void setPimExportNum(Integer pimExportNum) {
    this.pimExportNum = pimExportNum;
  }

  @JsonIgnore
  public MsPimInvoiceCustomDictRow authFieldFlag(Integer authFieldFlag) {
    this.authFieldFlag = authFieldFlag;
    return this;
  }

   /**
   * 认证管理显示标志  0-未启用（默认） 1-启用
   * @return authFieldFlag
  **/
  @ApiModelProperty("认证管理显示标志  0-未启用（默认） 1-启用")
  public Integer getAuthFieldFlag() {
    return authFieldFlag;
  }

  public void setAuthFieldFlag(Integer authFieldFlag) {
    this.authFieldFlag = authFieldFlag;
  }

  @JsonIgnore
  public MsPimInvoiceCustomDictRow authOrderFlag(Integer authOrderFlag) {
    this.authOrderFlag = authOrderFlag;
    return this;
  }

   /**
   * 认证管理排序标志 0-未启用（默认） 1-启用
   * @return authOrderFlag
  **/
  @ApiModelProperty("认证管理排序标志 0-未启用（默认） 1-启用")
  public Integer getAuthOrderFlag() {
    return authOrderFlag;
  }

  public void setAuthOrderFlag(Integer authOrderFlag) {
    this.authOrderFlag = authOrderFlag;
  }

  @JsonIgnore
  public MsPimInvoiceCustomDictRow authParamFlag(Integer authParamFlag) {
    this.authParamFlag = authParamFlag;
    return this;
  }

   /**
   * 认证管理入参标志 0-未启用（默认） 1-启用
   * @return authParamFlag
  **/
  @ApiModelProperty("认证管理入参标志 0-未启用（默认） 1-启用")
  public Integer getAuthParamFlag() {
    return authParamFlag;
  }

  public void setAuthParamFlag(Integer authParamFlag) {
    this.authParamFlag = authParamFlag;
  }

  @JsonIgnore
  public MsPimInvoiceCustomDictRow authExportFlag(Integer authExportFlag) {
    this.authExportFlag = authExportFlag;
    return this;
  }

   /**
   * 认证管理导出标志  0-未启用（默认） 1-启用
   * @return authExportFlag
  **/
  @ApiModelProperty("认证管理导出标志  0-未启用（默认） 1-启用")
  public Integer getAuthExportFlag() {
    return authExportFlag;
  }

  public void setAuthExportFlag(Integer authExportFlag) {
    this.authExportFlag = authExportFlag;
  }

  /**
   * Sets the auth counterpart of pimExportNum; the two sequence numbers are independent, so
   * setting one never changes the other.
   */
  @JsonIgnore
  public MsPimInvoiceCustomDictRow authExportNum(Integer authExportNum) {
    this.authExportNum = authExportNum;
    return this;
  }

   /**
   * 认证管理导出序号
   * @return authExportNum
  **/
  @ApiModelProperty("认证管理导出序号")
  public Integer getAuthExportNum() {
    return authExportNum;
  }

  public void setAuthExportNum(Integer authExportNum) {
    this.authExportNum = authExportNum;
  }

  @JsonIgnore
  public MsPimInvoiceCustomDictRow itemExportFlag(Integer itemExportFlag) {
    this.itemExportFlag = itemExportFlag;
    return this;
  }

   /**
   * 明细页面导出标志 0-未启用（默认） 1-启用
   * @return itemExportFlag
  **/
  @ApiModelProperty("明细页面导出标志 0-未启用（默认） 1-启用")
  public Integer getItemExportFlag() {
    return itemExportFlag;
  }

  public void setItemExportFlag(Integer itemExportFlag) {
    this.itemExportFlag = itemExportFlag;
  }


  /**
   * Value equality across all twenty-one fields, so two separately built rows with identical
   * contents are equal even when their ids are both null.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // getClass() rather than instanceof, so an instance of a subclass is never equal to an
    // instance of this class, even when every field matches.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // The cast cannot fail here, because the class check above has already returned false for any
    // other type.
    MsPimInvoiceCustomDictRow pimInvoiceCustomDictRow = (MsPimInvoiceCustomDictRow) o;
    // Objects.equals is null-safe and compares Integer and Long by value, not by reference; a flag
    // holding null is not equal to one holding 0, so a row with mainStoreFlag unset differs from
    // one with mainStoreFlag(0).
    return Objects.equals(this.id, pimInvoiceCustomDictRow.id) &&
        Objects.equals(this.fieldKey, pimInvoiceCustomDictRow.fieldKey) &&
        Objects.equals(this.paramConditionCodeKey, pimInvoiceCustomDictRow.paramConditionCodeKey) &&
        Objects.equals(this.fieldCamelCase, pimInvoiceCustomDictRow.fieldCamelCase) &&
        Objects.equals(this.fieldDataCase, pimInvoiceCustomDictRow.fieldDataCase) &&
        Objects.equals(this.fieldShowName, pimInvoiceCustomDictRow.fieldShowName) &&
        Objects.equals(this.fieldSatusCodeKey, pimInvoiceCustomDictRow.fieldSatusCodeKey) &&
        Objects.equals(this.fieldRemark, pimInvoiceCustomDictRow.fieldRemark) &&
        Objects.equals(this.mainStoreFlag, pimInvoiceCustomDictRow.mainStoreFlag) &&
        Objects.equals(this.modifyFlag, pimInvoiceCustomDictRow.modifyFlag) &&
        Objects.equals(this.pimFieldFlag, pimInvoiceCustomDictRow.pimFieldFlag) &&
        Objects.equals(this.pimOrderFlag, pimInvoiceCustomDictRow.pimOrderFlag) &&
        Objects.equals(this.pimParamFlag, pimInvoiceCustomDictRow.pimParamFlag) &&
        Objects.equals(this.pimExportFlag, pimInvoiceCustomDictRow.pimExportFlag) &&
        Objects.equals(this.pimExportNum, pimInvoiceCustomDictRow.pimExportNum) &&
        Objects.equals(this.authFieldFlag, pimInvoiceCustomDictRow.authFieldFlag) &&
        Objects.equals(this.authOrderFlag, pimInvoiceCustomDictRow.authOrderFlag) &&
        Objects.equals(this.authParamFlag, pimInvoiceCustomDictRow.authParamFlag) &&
        Objects.equals(this.authExportFlag, pimInvoiceCustomDictRow.authExportFlag) &&
        Objects.equals(this.authExportNum, pimInvoiceCustomDictRow.authExportNum) &&
        Objects.equals(this.itemExportFlag, pimInvoiceCustomDictRow.itemExportFlag);
  }

  /**
   * Uses exactly the fields that equals compares, so equal rows always produce equal hash codes
   * and behave correctly as HashMap keys or in HashSets.
   */
  @Override
  public int hashCode() {
    // Objects.hash boxes the arguments into an array and gives null elements a hash of 0, so a row
    // whose fields are all null still hashes without error; changing a field after the row is put
    // in a hash-based collection changes its hash.
    return Objects.hash(id, fieldKey, paramConditionCodeKey, fieldCamelCase, fieldDataCase, fieldShowName, fieldSatusCodeKey, fieldRemark, mainStoreFlag, modifyFlag, pimFieldFlag, pimOrderFlag, pimParamFlag, pimExportFlag, pimExportNum, authFieldFlag, authOrderFlag, authParamFlag, authExportFlag, authExportNum, itemExportFlag);
  }


  /**
   * Builds a multi-line debug string with one "name: value" line per field, indented by four
   * spaces, in the same field order as equals.
   */
  @Override
  public String toString()  {
    // StringBuilder collects all twenty-two appends into one buffer before a single toString call.
    StringBuilder sb = new StringBuilder();
    sb.append("class MsPimInvoiceCustomDictRow {\n");
    
    // Every value goes through toIndentedString, so null fields print as the word null and values
    // containing line breaks stay indented under their field.
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    fieldKey: ").append(toIndentedString(fieldKey)).append("\n");
    sb.append("    paramConditionCodeKey: ").append(toIndentedString(paramConditionCodeKey)).append("\n");
    sb.append("    fieldCamelCase: ").append(toIndentedString(fieldCamelCase)).append("\n");
    sb.append("    fieldDataCase: ").append(toIndentedString(fieldDataCase)).append("\n");
    sb.append("    fieldShowName: ").append(toIndentedString(fieldShowName)).append("\n");
    sb.append("    fieldSatusCodeKey: ").append(toIndentedString(fieldSatusCodeKey)).append("\n");
    sb.append("    fieldRemark: ").append(toIndentedString(fieldRemark)).append("\n");
    sb.append("    mainStoreFlag: ").append(toIndentedString(mainStoreFlag)).append("\n");
    sb.append("    modifyFlag: ").append(toIndentedString(modifyFlag)).append("\n");
    sb.append("    pimFieldFlag: ").append(toIndentedString(pimFieldFlag)).append("\n");
    sb.append("    pimOrderFlag: ").append(toIndentedString(pimOrderFlag)).append("\n");
    sb.append("    pimParamFlag: ").append(toIndentedString(pimParamFlag)).append("\n");
    sb.append("    pimExportFlag: ").append(toIndentedString(pimExportFlag)).append("\n");
    sb.append("    pimExportNum: ").append(toIndentedString(pimExportNum)).append("\n");
    sb.append("    authFieldFlag: ").append(toIndentedString(authFieldFlag)).append("\n");
    sb.append("    authOrderFlag: ").append(toIndentedString(authOrderFlag)).append("\n");
    sb.append("    authParamFlag: ").append(toIndentedString(authParamFlag)).append("\n");
    sb.append("    authExportFlag: ").append(toIndentedString(authExportFlag)).append("\n");
    sb.append("    authExportNum: ").append(toIndentedString(authExportNum)).append("\n");
    sb.append("    itemExportFlag: ").append(toIndentedString(itemExportFlag)).append("\n");
    // The closing brace has no trailing newline, so the result can be nested inside an enclosing
    // object's output.
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Explicit null branch, because calling toString on a null reference would throw.
    if (o == null) {
      return "null";
    }
    // Indents every line after the first by four extra spaces, e.g. the remark "a\nb" prints as
    // "a" followed by a line "    b", so multi-line values stay visually inside this object's
    // block.
    return o.toString().replace("\n", "\n    ");
  }

}
