/*
 * Groups MsPimInvoiceParam conditions in a list for a JSON body. It offers chainable replace and
 * append methods, plus equality, hashing and printing over the list.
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
 * 发票查询条件组
 */
@ApiModel(description = "发票查询条件组")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsPimInvoiceParamGroup {
  /**
   * Starts as an empty ArrayList, so addParamsItem works without a prior setParams call.
   */
  @JsonProperty("params")
  private List<MsPimInvoiceParam> params = new ArrayList<>();

  @JsonIgnore
  public MsPimInvoiceParamGroup params(List<MsPimInvoiceParam> params) {
    this.params = params;
    return this;
  }

  /**
   * Appends to whatever list is held. After setParams(null) this throws NullPointerException, and
   * with a list from List.of it throws UnsupportedOperationException. It also changes any list the
   * caller passed in earlier.
   */
  public MsPimInvoiceParamGroup addParamsItem(MsPimInvoiceParam paramsItem) {
    this.params.add(paramsItem);
    return this;
  }

  @ApiModelProperty("查询参数")
  public List<MsPimInvoiceParam> getParams() {
    return params;
  }

  public void setParams(List<MsPimInvoiceParam> params) {
    this.params = params;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MsPimInvoiceParamGroup oMsPimInvoiceParamGroup = (MsPimInvoiceParamGroup) o;
    // List equality keeps order, so [a, b] and [b, a] are different groups.
    return Objects.equals(this.params, oMsPimInvoiceParamGroup.params);
  }

  @Override
  public int hashCode() {
    // An empty group hashes to 32, and a null list to 31.
    return Objects.hash(params);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class MsPimInvoiceParamGroup {\n");
    sb.append("    params: ").append(toIndentedString(params)).append("\n");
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
