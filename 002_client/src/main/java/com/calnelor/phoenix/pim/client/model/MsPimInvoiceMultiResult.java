/*
 * Holds the outcome for one invoice in a batch operation: an invoice id plus a per-item return
 * code and message. Chainable setters build it in one expression, and equals, hashCode and
 * toString use all three fields. Null fields are omitted from JSON.
 */
package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * 发票批量操作单张结果
 */
@ApiModel(description = "发票批量操作单张结果")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsPimInvoiceMultiResult {
  @JsonProperty("code")
  private Integer code = null;

  @JsonProperty("message")
  private String message = null;

  /**
   * A Long id that stays null, and out of the JSON, until it is set.
   */
  @JsonProperty("invoiceId")
  private Long invoiceId = null;

  @JsonIgnore
  public MsPimInvoiceMultiResult code(Integer code) {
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
  public MsPimInvoiceMultiResult message(String message) {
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
   * Returns this. For example, new MsPimInvoiceMultiResult().invoiceId(42L).code(0) fills two
   * fields and leaves message null.
   */
  @JsonIgnore
  public MsPimInvoiceMultiResult invoiceId(Long invoiceId) {
    this.invoiceId = invoiceId;
    return this;
  }

  @ApiModelProperty("发票ID")
  public Long getInvoiceId() {
    return invoiceId;
  }

  public void setInvoiceId(Long invoiceId) {
    this.invoiceId = invoiceId;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MsPimInvoiceMultiResult oMsPimInvoiceMultiResult = (MsPimInvoiceMultiResult) o;
    // Outcomes with the same invoice id but different codes or messages are unequal.
    return Objects.equals(this.code, oMsPimInvoiceMultiResult.code) &&
        Objects.equals(this.message, oMsPimInvoiceMultiResult.message) &&
        Objects.equals(this.invoiceId, oMsPimInvoiceMultiResult.invoiceId);
  }

  @Override
  public int hashCode() {
    // Hashes the same three fields that equals compares.
    return Objects.hash(code, message, invoiceId);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class MsPimInvoiceMultiResult {\n");
    sb.append("    code: ").append(toIndentedString(code)).append("\n");
    sb.append("    message: ").append(toIndentedString(message)).append("\n");
    // Missing fields print as null, so the output always has three field lines.
    sb.append("    invoiceId: ").append(toIndentedString(invoiceId)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    // A message containing a line break gets its later lines indented four spaces, while numbers
    // pass through unchanged.
    return o.toString().replace("\n", "\n    ");
  }
}
