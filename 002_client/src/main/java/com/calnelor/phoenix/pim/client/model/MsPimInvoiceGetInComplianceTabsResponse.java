/*
 * Holds a return code and message, a map from Integer keys to Long invoice counts, and a separate
 * Long total, as a JSON reply body. The map starts as an empty LinkedHashMap, so entries added
 * through getResult keep their insertion order when iterated and printed. equals, hashCode and
 * toString cover all four fields, and null fields are left out of JSON.
 */
package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * 不合规tab统计返回
 */
@ApiModel(description = "不合规tab统计返回")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsPimInvoiceGetInComplianceTabsResponse {
  @JsonProperty("code")
  private Integer code = null;

  @JsonProperty("message")
  private String message = null;

  /**
   * JSON object keys are text, so each Integer key is written as its decimal string; for example,
   * 3 becomes "3". An empty map is still written as {}, because NON_NULL only drops nulls.
   */
  @JsonProperty("result")
  private Map<Integer, Long> result = new LinkedHashMap<>();

  /**
   * The total is stored on its own, and nothing here derives it from the map's values.
   */
  @JsonProperty("total")
  private Long total = null;

  @JsonIgnore
  public MsPimInvoiceGetInComplianceTabsResponse code(Integer code) {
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
  public MsPimInvoiceGetInComplianceTabsResponse message(String message) {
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
   * Replaces the map reference instead of merging into it. If the caller passes a map without
   * insertion order, such as a HashMap, printing follows that map's order instead.
   */
  @JsonIgnore
  public MsPimInvoiceGetInComplianceTabsResponse result(Map<Integer, Long> result) {
    this.result = result;
    return this;
  }

  @ApiModelProperty("各处理状态的发票数")
  public Map<Integer, Long> getResult() {
    return result;
  }

  public void setResult(Map<Integer, Long> result) {
    this.result = result;
  }

  @JsonIgnore
  public MsPimInvoiceGetInComplianceTabsResponse total(Long total) {
    this.total = total;
    return this;
  }

  @ApiModelProperty("不合规发票总数")
  public Long getTotal() {
    return total;
  }

  public void setTotal(Long total) {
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
    MsPimInvoiceGetInComplianceTabsResponse oMsPimInvoiceGetInComplianceTabsResponse = (MsPimInvoiceGetInComplianceTabsResponse) o;
    // Map equality ignores order, so {1=5, 2=3} built in either order compares equal even though
    // toString prints the two differently.
    return Objects.equals(this.code, oMsPimInvoiceGetInComplianceTabsResponse.code) &&
        Objects.equals(this.message, oMsPimInvoiceGetInComplianceTabsResponse.message) &&
        Objects.equals(this.result, oMsPimInvoiceGetInComplianceTabsResponse.result) &&
        Objects.equals(this.total, oMsPimInvoiceGetInComplianceTabsResponse.total);
  }

  @Override
  public int hashCode() {
    return Objects.hash(code, message, result, total);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class MsPimInvoiceGetInComplianceTabsResponse {\n");
    sb.append("    code: ").append(toIndentedString(code)).append("\n");
    sb.append("    message: ").append(toIndentedString(message)).append("\n");
    // A LinkedHashMap prints as {key=value, ...} in insertion order, for example {1=5, 2=3}.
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
