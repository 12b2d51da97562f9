/*
 * Holds one invoice query condition as three strings: a key, a condition and a value, serialized
 * as JSON with null members left out. Chainable setters build a condition in one expression, and
 * equals, hashCode and toString compare and print all three fields.
 */
package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * 发票查询条件
 */
@ApiModel(description = "发票查询条件")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsPimInvoiceParam {
  @JsonProperty("paramKey")
  private String paramKey = null;

  /**
   * All three parts are free text, and the class does not restrict which keys or condition words
   * may be used.
   */
  @JsonProperty("paramCondition")
  private String paramCondition = null;

  @JsonProperty("paramValue")
  private String paramValue = null;

  /**
   * Returns this, so new MsPimInvoiceParam().paramKey(k).paramCondition(c).paramValue(v) yields
   * one complete condition.
   */
  @JsonIgnore
  public MsPimInvoiceParam paramKey(String paramKey) {
    this.paramKey = paramKey;
    return this;
  }

  @ApiModelProperty("查询参数键")
  public String getParamKey() {
    return paramKey;
  }

  public void setParamKey(String paramKey) {
    this.paramKey = paramKey;
  }

  @JsonIgnore
  public MsPimInvoiceParam paramCondition(String paramCondition) {
    this.paramCondition = paramCondition;
    return this;
  }

  @ApiModelProperty("查询条件")
  public String getParamCondition() {
    return paramCondition;
  }

  public void setParamCondition(String paramCondition) {
    this.paramCondition = paramCondition;
  }

  @JsonIgnore
  public MsPimInvoiceParam paramValue(String paramValue) {
    this.paramValue = paramValue;
    return this;
  }

  @ApiModelProperty("查询参数值")
  public String getParamValue() {
    return paramValue;
  }

  public void setParamValue(String paramValue) {
    this.paramValue = paramValue;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MsPimInvoiceParam oMsPimInvoiceParam = (MsPimInvoiceParam) o;
    // Two conditions are equal only when the key, condition and value strings all match exactly,
    // case included.
    return Objects.equals(this.paramKey, oMsPimInvoiceParam.paramKey) &&
        Objects.equals(this.paramCondition, oMsPimInvoiceParam.paramCondition) &&
        Objects.equals(this.paramValue, oMsPimInvoiceParam.paramValue);
  }

  @Override
  public int hashCode() {
    // Mirrors equals, so identical conditions collapse to one entry in a HashSet.
    return Objects.hash(paramKey, paramCondition, paramValue);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class MsPimInvoiceParam {\n");
    // Each part prints on its own line, and a missing part shows as null.
    sb.append("    paramKey: ").append(toIndentedString(paramKey)).append("\n");
    sb.append("    paramCondition: ").append(toIndentedString(paramCondition)).append("\n");
    sb.append("    paramValue: ").append(toIndentedString(paramValue)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    // A value with embedded line breaks gets its later lines indented four spaces.
    return o.toString().replace("\n", "\n    ");
  }
}
