/*
 * Response body for the import-template download: a code, a message and a list of
 * ExportTemplateModel entries, mapped by Jackson and described for Swagger. Each fluent method
 * sets one field and returns this for chaining. The getters and setters carry the JSON property
 * mapping.
 */
package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 导入模板下载结果
 */
@ApiModel(description = "导入模板下载结果")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ExportTemplateResult {
  @JsonProperty("code")
  private Integer code = null;

  @JsonProperty("message")
  private String message = null;

  @JsonProperty("result")
  private List<ExportTemplateModel> result = new ArrayList<>();

  @JsonIgnore
  public ExportTemplateResult code(Integer code) {
    this.code = code;
    return this;
  }

  /**
   * 返回码
   * @return code
  **/
  @ApiModelProperty("返回码")
  public Integer getCode() {
    return code;
  }

  public void setCode(Integer code) {
    this.code = code;
  }

  @JsonIgnore
  public ExportTemplateResult message(String message) {
    this.message = message;
    return this;
  }

  /**
   * 返回信息
   * @return message
  **/
  @ApiModelProperty("返回信息")
  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  @JsonIgnore
  public ExportTemplateResult result(List<ExportTemplateModel> result) {
    this.result = result;
    return this;
  }

  /**
   * 模板列表
   * @return result
  **/
  @ApiModelProperty("模板列表")
  public List<ExportTemplateModel> getResult() {
    return result;
  }

  public void setResult(List<ExportTemplateModel> result) {
    this.result = result;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Because classes are compared with getClass, an instance never equals an instance of a
    // subclass.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ExportTemplateResult exportTemplateResult = (ExportTemplateResult) o;
    // All three fields are compared with Objects.equals, so two nulls match and result lists
    // compare element by element.
    return Objects.equals(this.code, exportTemplateResult.code) &&
        Objects.equals(this.message, exportTemplateResult.message) &&
        Objects.equals(this.result, exportTemplateResult.result);
  }

  @Override
  public int hashCode() {
    return Objects.hash(code, message, result);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ExportTemplateResult {\n");
    
    sb.append("    code: ").append(toIndentedString(code)).append("\n");
    sb.append("    message: ").append(toIndentedString(message)).append("\n");
    sb.append("    result: ").append(toIndentedString(result)).append("\n");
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
    // For example, a nested value printing as "a\nb" becomes "a\n    b", aligned under its field
    // label.
    return o.toString().replace("\n", "\n    ");
  }
}
