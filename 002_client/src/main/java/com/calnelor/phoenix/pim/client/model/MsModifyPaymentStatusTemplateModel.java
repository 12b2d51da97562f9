/*
 * Row model for the payment-status import template: a file key plus the display file name, mapped
 * by Jackson and described for Swagger. Fluent methods set a field and return this for chaining,
 * while the getters and setters carry the JSON mapping.
 */
package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * 修改付款状态导入模板
 */
@ApiModel(description = "修改付款状态导入模板")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsModifyPaymentStatusTemplateModel {
  @JsonProperty("key")
  private String key = null;

  @JsonProperty("fileDisplayName")
  private String fileDisplayName = null;

  @JsonIgnore
  public MsModifyPaymentStatusTemplateModel key(String key) {
    this.key = key;
    return this;
  }

  /**
   * 模板文件
   * @return key
  **/
  @ApiModelProperty("模板文件")
  public String getKey() {
    return key;
  }

  public void setKey(String key) {
    this.key = key;
  }

  @JsonIgnore
  public MsModifyPaymentStatusTemplateModel fileDisplayName(String fileDisplayName) {
    this.fileDisplayName = fileDisplayName;
    return this;
  }

  /**
   * 实际文件名称
   * @return fileDisplayName
  **/
  @ApiModelProperty("实际文件名称")
  public String getFileDisplayName() {
    return fileDisplayName;
  }

  public void setFileDisplayName(String fileDisplayName) {
    this.fileDisplayName = fileDisplayName;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Because classes are compared with getClass, a subclass instance is never equal to this type.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MsModifyPaymentStatusTemplateModel modifyPaymentStatusTemplateModel = (MsModifyPaymentStatusTemplateModel) o;
    // Both fields are compared with Objects.equals, so two instances with null key and null name
    // are equal.
    return Objects.equals(this.key, modifyPaymentStatusTemplateModel.key) &&
        Objects.equals(this.fileDisplayName, modifyPaymentStatusTemplateModel.fileDisplayName);
  }

  @Override
  public int hashCode() {
    return Objects.hash(key, fileDisplayName);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class MsModifyPaymentStatusTemplateModel {\n");
    
    sb.append("    key: ").append(toIndentedString(key)).append("\n");
    sb.append("    fileDisplayName: ").append(toIndentedString(fileDisplayName)).append("\n");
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
    // Indents every line after the first by four spaces; for example, "x\ny" becomes "x\n    y".
    return o.toString().replace("\n", "\n    ");
  }
}
