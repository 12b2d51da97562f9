/*
 * Holds the reply of an amount statistics call: a return code and message, an invoice count, and
 * three money totals kept as strings. Each field has a getter, a plain setter and a chainable
 * setter that returns this, so a response can be built in one expression. equals and hashCode
 * cover all six fields, and toString renders them one per line for logging. Null fields are left
 * out of JSON output.
 */
package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * 发票金额统计返回
 */
@ApiModel(description = "发票金额统计返回")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsPimInvoiceGetAmtStatisticResponse {
  @JsonProperty("code")
  private Integer code = null;

  @JsonProperty("message")
  private String message = null;

  /**
   * A Long count that stays null until it is set, and is then omitted from JSON rather than
   * written as 0.
   */
  @JsonProperty("invoiceCount")
  private Long invoiceCount = null;

  /**
   * The three totals are text, not numbers. equals compares the strings, so 100.0 and 100.00 are
   * unequal, and any sum or comparison must parse them first.
   */
  @JsonProperty("amountWithoutTax")
  private String amountWithoutTax = null;

  @JsonProperty("taxAmount")
  private String taxAmount = null;

  @JsonProperty("amountWithTax")
  private String amountWithTax = null;

  /**
   * Chaining form of setCode. For example, new
   * MsPimInvoiceGetAmtStatisticResponse().code(0).message("ok") fills two fields and yields the
   * same object.
   */
  @JsonIgnore
  public MsPimInvoiceGetAmtStatisticResponse code(Integer code) {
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
  public MsPimInvoiceGetAmtStatisticResponse message(String message) {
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

  @JsonIgnore
  public MsPimInvoiceGetAmtStatisticResponse invoiceCount(Long invoiceCount) {
    this.invoiceCount = invoiceCount;
    return this;
  }

  @ApiModelProperty("发票份数")
  public Long getInvoiceCount() {
    return invoiceCount;
  }

  public void setInvoiceCount(Long invoiceCount) {
    this.invoiceCount = invoiceCount;
  }

  @JsonIgnore
  public MsPimInvoiceGetAmtStatisticResponse amountWithoutTax(String amountWithoutTax) {
    this.amountWithoutTax = amountWithoutTax;
    return this;
  }

  @ApiModelProperty("不含税金额合计")
  public String getAmountWithoutTax() {
    return amountWithoutTax;
  }

  public void setAmountWithoutTax(String amountWithoutTax) {
    this.amountWithoutTax = amountWithoutTax;
  }

  @JsonIgnore
  public MsPimInvoiceGetAmtStatisticResponse taxAmount(String taxAmount) {
    this.taxAmount = taxAmount;
    return this;
  }

  @ApiModelProperty("税额合计")
  public String getTaxAmount() {
    return taxAmount;
  }

  public void setTaxAmount(String taxAmount) {
    this.taxAmount = taxAmount;
  }

  @JsonIgnore
  public MsPimInvoiceGetAmtStatisticResponse amountWithTax(String amountWithTax) {
    this.amountWithTax = amountWithTax;
    return this;
  }

  @ApiModelProperty("含税金额合计")
  public String getAmountWithTax() {
    return amountWithTax;
  }

  public void setAmountWithTax(String amountWithTax) {
    this.amountWithTax = amountWithTax;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MsPimInvoiceGetAmtStatisticResponse oMsPimInvoiceGetAmtStatisticResponse = (MsPimInvoiceGetAmtStatisticResponse) o;
    // Compares field by field with Objects.equals, so two nulls match. The getClass check above
    // keeps subclass instances from ever equaling this class.
    return Objects.equals(this.code, oMsPimInvoiceGetAmtStatisticResponse.code) &&
        Objects.equals(this.message, oMsPimInvoiceGetAmtStatisticResponse.message) &&
        Objects.equals(this.invoiceCount, oMsPimInvoiceGetAmtStatisticResponse.invoiceCount) &&
        Objects.equals(this.amountWithoutTax, oMsPimInvoiceGetAmtStatisticResponse.amountWithoutTax) &&
        Objects.equals(this.taxAmount, oMsPimInvoiceGetAmtStatisticResponse.taxAmount) &&
        Objects.equals(this.amountWithTax, oMsPimInvoiceGetAmtStatisticResponse.amountWithTax);
  }

  @Override
  public int hashCode() {
    // Hashes the same six fields that equals compares, so equal objects always get equal hashes.
    return Objects.hash(code, message, invoiceCount, amountWithoutTax, taxAmount, amountWithTax);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class MsPimInvoiceGetAmtStatisticResponse {\n");
    // Every field is printed, null ones as the word null, even though JSON output omits them.
    sb.append("    code: ").append(toIndentedString(code)).append("\n");
    sb.append("    message: ").append(toIndentedString(message)).append("\n");
    sb.append("    invoiceCount: ").append(toIndentedString(invoiceCount)).append("\n");
    sb.append("    amountWithoutTax: ").append(toIndentedString(amountWithoutTax)).append("\n");
    sb.append("    taxAmount: ").append(toIndentedString(taxAmount)).append("\n");
    sb.append("    amountWithTax: ").append(toIndentedString(amountWithTax)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    // Indents continuation lines by four spaces so that multi-line values nest under their field
    // label.
    return o.toString().replace("\n", "\n    ");
  }
}
