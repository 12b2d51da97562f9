/*
 * Holds the reply of a count query: a return code, a message and the count itself in result,
 * serialized as JSON with null fields omitted. Chainable setters allow one-expression
 * construction, and equals, hashCode and toString cover all three fields.
 */
package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * 发票总数返回
 */
@ApiModel(description = "发票总数返回")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsPimInvoiceGetCountResponse {
  @JsonProperty("code")
  private Integer code = null;

  @JsonProperty("message")
  private String message = null;

  /**
   * A Long count that stays null until set. A null result is left out of the JSON rather than
   * written as 0.
   */
  @JsonProperty("result")
  private Long result = null;

  @JsonIgnore
  public MsPimInvoiceGetCountResponse code(Integer code) {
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
  public MsPimInvoiceGetCountResponse message(String message) {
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
   * Returns this after storing, so the code, message and result calls can be chained in any order.
   */
  @JsonIgnore
  public MsPimInvoiceGetCountResponse result(Long result) {
    this.result = result;
    return this;
  }

  @ApiModelProperty("总条数")
  public Long getResult() {
    return result;
  }

  public void setResult(Long result) {
    this.result = result;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MsPimInvoiceGetCountResponse oMsPimInvoiceGetCountResponse = (MsPimInvoiceGetCountResponse) o;
    // All three fields must match, so a response whose result is null never equals one whose
    // result is 0.
    return Objects.equals(this.code, oMsPimInvoiceGetCountResponse.code) &&
        Objects.equals(this.message, oMsPimInvoiceGetCountResponse.message) &&
        Objects.equals(this.result, oMsPimInvoiceGetCountResponse.result);
  }

  @Override
  public int hashCode() {
    // Built from the same three fields as equals, so equal responses share a hash.
    return Objects.hash(code, message, result);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class MsPimInvoiceGetCountResponse {\n");
    sb.append("    code: ").append(toIndentedString(code)).append("\n");
    sb.append("    message: ").append(toIndentedString(message)).append("\n");
    sb.append("    result: ").append(toIndentedString(result)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Prints null for missing values, so every field line still appears in toString.
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
