/*
 * Carries a list of MsParam entries as a JSON body, with value-based equality, hashing and a
 * multi-line debug string over that one list. Null members are left out of serialized JSON, but
 * the list starts as an empty ArrayList, so it is written as an empty array unless it is set to
 * null.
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
 * 明细导出查询参数组
 */
@ApiModel(description = "明细导出查询参数组")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsParamGroup {
  @JsonProperty("params")
  private List<MsParam> params = new ArrayList<>();

  /**
   * Stores the caller's list object itself and returns this for chaining. Passing null makes
   * getParams return null and drops params from JSON. Unlike MsPimInvoiceParamGroup there is no
   * add helper, so callers build the list themselves.
   */
  @JsonIgnore
  public MsParamGroup params(List<MsParam> params) {
    this.params = params;
    return this;
  }

  /**
   * 查询参数
   * @return params
  **/
  @ApiModelProperty("查询参数")
  public List<MsParam> getParams() {
    return params;
  }

  public void setParams(List<MsParam> params) {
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
    MsParamGroup paramGroup = (MsParamGroup) o;
    // Compares list contents in order, so the same MsParam entries in another order are unequal.
    return Objects.equals(this.params, paramGroup.params);
  }

  @Override
  public int hashCode() {
    // An empty list hashes to 32 and a null list to 31, which keeps equal groups hashing alike.
    return Objects.hash(params);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class MsParamGroup {\n");
    
    sb.append("    params: ").append(toIndentedString(params)).append("\n");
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
    return o.toString().replace("\n", "\n    ");
  }
}
