/*
 * Holds the reply of a batch invoice operation: a top-level return code and message, a list of
 * MsPimInvoiceMultiResult outcomes, and total, success and failure counts. The counters and the
 * result list are stored independently, and nothing here computes one from another. Each field has
 * a getter, a setter and a chainable setter. equals, hashCode and toString cover all six fields.
 * Null fields are omitted from JSON, while the list starts empty.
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
 * 发票批量操作返回
 */
@ApiModel(description = "发票批量操作返回")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsPimInvoiceMultiResponse {
  @JsonProperty("code")
  private Integer code = null;

  @JsonProperty("message")
  private String message = null;

  /**
   * Per-invoice outcomes, each with its own code, message and invoice id. The list starts as an
   * empty ArrayList.
   */
  @JsonProperty("result")
  private List<MsPimInvoiceMultiResult> result = new ArrayList<>();

  /**
   * Three counters kept as Integer, for example totalNum 5, successNum 3 and failNum 2. The class
   * does not check that successNum plus failNum equals totalNum or matches the size of result.
   */
  @JsonProperty("totalNum")
  private Integer totalNum = null;

  @JsonProperty("successNum")
  private Integer successNum = null;

  @JsonProperty("failNum")
  private Integer failNum = null;

  @JsonIgnore
  public MsPimInvoiceMultiResponse code(Integer code) {
    this.code = code;
    return this;
  }

  @ApiModelProperty("返回码")
  public Integer getCode() {
    return code;
  }

  public void setCode(Integer code) {
    this.code = code;
  }

  @JsonIgnore
  public MsPimInvoiceMultiResponse message(String message) {
    this.message = message;
    return this;
  }

  @ApiModelProperty("返回信息")
  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  /**
   * Stores the list reference as given. A null argument leaves result null and drops it from JSON.
   */
  @JsonIgnore
  public MsPimInvoiceMultiResponse result(List<MsPimInvoiceMultiResult> result) {
    this.result = result;
    return this;
  }

  @ApiModelProperty("返回结果")
  public List<MsPimInvoiceMultiResult> getResult() {
    return result;
  }

  public void setResult(List<MsPimInvoiceMultiResult> result) {
    this.result = result;
  }

  /**
   * Returns this, so new MsPimInvoiceMultiResponse().totalNum(5).successNum(3).failNum(2) sets all
   * three counters in one expression.
   */
  @JsonIgnore
  public MsPimInvoiceMultiResponse totalNum(Integer totalNum) {
    this.totalNum = totalNum;
    return this;
  }

  @ApiModelProperty("总数量")
  public Integer getTotalNum() {
    return totalNum;
  }

  public void setTotalNum(Integer totalNum) {
    this.totalNum = totalNum;
  }

  @JsonIgnore
  public MsPimInvoiceMultiResponse successNum(Integer successNum) {
    this.successNum = successNum;
    return this;
  }

  @ApiModelProperty("成功数量")
  public Integer getSuccessNum() {
    return successNum;
  }

  public void setSuccessNum(Integer successNum) {
    this.successNum = successNum;
  }

  @JsonIgnore
  public MsPimInvoiceMultiResponse failNum(Integer failNum) {
    this.failNum = failNum;
    return this;
  }

  @ApiModelProperty("失败数量")
  public Integer getFailNum() {
    return failNum;
  }

  public void setFailNum(Integer failNum) {
    this.failNum = failNum;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MsPimInvoiceMultiResponse oMsPimInvoiceMultiResponse = (MsPimInvoiceMultiResponse) o;
    // Equality needs the same outcomes in the same list order, plus matching counters and a
    // matching top-level code and message.
    return Objects.equals(this.code, oMsPimInvoiceMultiResponse.code) &&
        Objects.equals(this.message, oMsPimInvoiceMultiResponse.message) &&
        Objects.equals(this.result, oMsPimInvoiceMultiResponse.result) &&
        Objects.equals(this.totalNum, oMsPimInvoiceMultiResponse.totalNum) &&
        Objects.equals(this.successNum, oMsPimInvoiceMultiResponse.successNum) &&
        Objects.equals(this.failNum, oMsPimInvoiceMultiResponse.failNum);
  }

  @Override
  public int hashCode() {
    // Hashes the same six fields that equals uses.
    return Objects.hash(code, message, result, totalNum, successNum, failNum);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class MsPimInvoiceMultiResponse {\n");
    sb.append("    code: ").append(toIndentedString(code)).append("\n");
    sb.append("    message: ").append(toIndentedString(message)).append("\n");
    // Each nested outcome's multi-line text is indented under the result label.
    sb.append("    result: ").append(toIndentedString(result)).append("\n");
    sb.append("    totalNum: ").append(toIndentedString(totalNum)).append("\n");
    sb.append("    successNum: ").append(toIndentedString(successNum)).append("\n");
    sb.append("    failNum: ").append(toIndentedString(failNum)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
