/*
 * Holds one reply of an invoice payment listing: a return code and message, a list of
 * MsPimInvoiceRow entries and a total count. The list starts empty, so it serializes as [] unless
 * it is replaced by null. The other fields start null and are omitted until set. equals, hashCode
 * and toString walk all four fields.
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
 * 发票付款分页返回
 */
@ApiModel(description = "发票付款分页返回")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsPimInvoiceGetPaymentListResponse {
  @JsonProperty("code")
  private Integer code = null;

  @JsonProperty("message")
  private String message = null;

  /**
   * Rows are kept and compared in list order, and an empty list is still written to JSON.
   */
  @JsonProperty("result")
  private List<MsPimInvoiceRow> result = new ArrayList<>();

  /**
   * The Integer total is held apart from result.size(), and nothing here ties the two. A list of
   * 10 rows may therefore carry any total, such as 250.
   */
  @JsonProperty("total")
  private Integer total = null;

  @JsonIgnore
  public MsPimInvoiceGetPaymentListResponse code(Integer code) {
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
  public MsPimInvoiceGetPaymentListResponse message(String message) {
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
   * Keeps the caller's list object, so rows added to it afterwards also appear in this response.
   */
  @JsonIgnore
  public MsPimInvoiceGetPaymentListResponse result(List<MsPimInvoiceRow> result) {
    this.result = result;
    return this;
  }

  @ApiModelProperty("返回结果")
  public List<MsPimInvoiceRow> getResult() {
    return result;
  }

  public void setResult(List<MsPimInvoiceRow> result) {
    this.result = result;
  }

  @JsonIgnore
  public MsPimInvoiceGetPaymentListResponse total(Integer total) {
    this.total = total;
    return this;
  }

  @ApiModelProperty("总条数")
  public Integer getTotal() {
    return total;
  }

  public void setTotal(Integer total) {
    this.total = total;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MsPimInvoiceGetPaymentListResponse oMsPimInvoiceGetPaymentListResponse = (MsPimInvoiceGetPaymentListResponse) o;
    // Row lists must match element by element, in order, using MsPimInvoiceRow.equals.
    return Objects.equals(this.code, oMsPimInvoiceGetPaymentListResponse.code) &&
        Objects.equals(this.message, oMsPimInvoiceGetPaymentListResponse.message) &&
        Objects.equals(this.result, oMsPimInvoiceGetPaymentListResponse.result) &&
        Objects.equals(this.total, oMsPimInvoiceGetPaymentListResponse.total);
  }

  @Override
  public int hashCode() {
    // Uses the same four fields as equals, so equal responses hash equally.
    return Objects.hash(code, message, result, total);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class MsPimInvoiceGetPaymentListResponse {\n");
    sb.append("    code: ").append(toIndentedString(code)).append("\n");
    sb.append("    message: ").append(toIndentedString(message)).append("\n");
    // A multi-line row list is indented four spaces under the result label.
    sb.append("    result: ").append(toIndentedString(result)).append("\n");
    sb.append("    total: ").append(toIndentedString(total)).append("\n");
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
