/*
 * Holds a return code and message plus four MsPimInvoiceCompareInfoRow records, one each in
 * verifyInfo, authInfo, recognizeInfo and sellerInfo, as a JSON reply body. Each record can be set
 * on its own through a plain or chainable setter. equals, hashCode and toString all walk the same
 * six fields in the same order and delegate to the row type for the nested values. Null fields are
 * dropped from JSON output.
 */
package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * 三方待比对九要素信息返回
 */
@ApiModel(description = "三方待比对九要素信息返回")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsPimInvoiceGetCompareInfoResponse {
  @JsonProperty("code")
  private Integer code = null;

  @JsonProperty("message")
  private String message = null;

  /**
   * Each of the four row fields starts null and stays out of JSON until set. The fields are
   * independent, so any subset of them may be present.
   */
  @JsonProperty("verifyInfo")
  private MsPimInvoiceCompareInfoRow verifyInfo = null;

  @JsonProperty("authInfo")
  private MsPimInvoiceCompareInfoRow authInfo = null;

  @JsonProperty("recognizeInfo")
  private MsPimInvoiceCompareInfoRow recognizeInfo = null;

  @JsonProperty("sellerInfo")
  private MsPimInvoiceCompareInfoRow sellerInfo = null;

  @JsonIgnore
  public MsPimInvoiceGetCompareInfoResponse code(Integer code) {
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
  public MsPimInvoiceGetCompareInfoResponse message(String message) {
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
   * Stores the given row by reference and returns this, so later changes to that row object show
   * through this response.
   */
  @JsonIgnore
  public MsPimInvoiceGetCompareInfoResponse verifyInfo(MsPimInvoiceCompareInfoRow verifyInfo) {
    this.verifyInfo = verifyInfo;
    return this;
  }

  @ApiModelProperty("国税验真信息")
  public MsPimInvoiceCompareInfoRow getVerifyInfo() {
    return verifyInfo;
  }

  public void setVerifyInfo(MsPimInvoiceCompareInfoRow verifyInfo) {
    this.verifyInfo = verifyInfo;
  }

  @JsonIgnore
  public MsPimInvoiceGetCompareInfoResponse authInfo(MsPimInvoiceCompareInfoRow authInfo) {
    this.authInfo = authInfo;
    return this;
  }

  @ApiModelProperty("国税底账信息")
  public MsPimInvoiceCompareInfoRow getAuthInfo() {
    return authInfo;
  }

  public void setAuthInfo(MsPimInvoiceCompareInfoRow authInfo) {
    this.authInfo = authInfo;
  }

  @JsonIgnore
  public MsPimInvoiceGetCompareInfoResponse recognizeInfo(MsPimInvoiceCompareInfoRow recognizeInfo) {
    this.recognizeInfo = recognizeInfo;
    return this;
  }

  @ApiModelProperty("影像识别信息")
  public MsPimInvoiceCompareInfoRow getRecognizeInfo() {
    return recognizeInfo;
  }

  public void setRecognizeInfo(MsPimInvoiceCompareInfoRow recognizeInfo) {
    this.recognizeInfo = recognizeInfo;
  }

  @JsonIgnore
  public MsPimInvoiceGetCompareInfoResponse sellerInfo(MsPimInvoiceCompareInfoRow sellerInfo) {
    this.sellerInfo = sellerInfo;
    return this;
  }

  @ApiModelProperty("销项发票信息")
  public MsPimInvoiceCompareInfoRow getSellerInfo() {
    return sellerInfo;
  }

  public void setSellerInfo(MsPimInvoiceCompareInfoRow sellerInfo) {
    this.sellerInfo = sellerInfo;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MsPimInvoiceGetCompareInfoResponse oMsPimInvoiceGetCompareInfoResponse = (MsPimInvoiceGetCompareInfoResponse) o;
    // Nested rows are compared through MsPimInvoiceCompareInfoRow.equals, so the outcome for them
    // depends on that type's own equals.
    return Objects.equals(this.code, oMsPimInvoiceGetCompareInfoResponse.code) &&
        Objects.equals(this.message, oMsPimInvoiceGetCompareInfoResponse.message) &&
        Objects.equals(this.verifyInfo, oMsPimInvoiceGetCompareInfoResponse.verifyInfo) &&
        Objects.equals(this.authInfo, oMsPimInvoiceGetCompareInfoResponse.authInfo) &&
        Objects.equals(this.recognizeInfo, oMsPimInvoiceGetCompareInfoResponse.recognizeInfo) &&
        Objects.equals(this.sellerInfo, oMsPimInvoiceGetCompareInfoResponse.sellerInfo);
  }

  @Override
  public int hashCode() {
    // Uses the same fields as equals, including each row's own hashCode. Equal responses therefore
    // hash alike as long as the row type keeps its equals and hashCode consistent.
    return Objects.hash(code, message, verifyInfo, authInfo, recognizeInfo, sellerInfo);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class MsPimInvoiceGetCompareInfoResponse {\n");
    sb.append("    code: ").append(toIndentedString(code)).append("\n");
    sb.append("    message: ").append(toIndentedString(message)).append("\n");
    // Each row's toString output is passed through toIndentedString, so a multi-line row prints
    // indented beneath its label.
    sb.append("    verifyInfo: ").append(toIndentedString(verifyInfo)).append("\n");
    sb.append("    authInfo: ").append(toIndentedString(authInfo)).append("\n");
    sb.append("    recognizeInfo: ").append(toIndentedString(recognizeInfo)).append("\n");
    sb.append("    sellerInfo: ").append(toIndentedString(sellerInfo)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(java.lang.Object o) {
    // A null row prints as null rather than throwing.
    if (o == null) {
      return "null";
    }
    // Example: a row printing class R {\n    a: 1\n} becomes class R {\n        a: 1\n    }, which
    // pushes its inner lines and closing brace four spaces to the right.
    return o.toString().replace("\n", "\n    ");
  }
}
