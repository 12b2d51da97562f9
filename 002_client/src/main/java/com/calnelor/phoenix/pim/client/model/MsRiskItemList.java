/*
 * Groups one risk level with the descriptions listed under it, as a JSON and Swagger model. It is
 * filled through setters or through chainable methods that return this, and equals, hashCode and
 * toString all use both fields.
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

@ApiModel(description = "风险项集合")
@JsonInclude(JsonInclude.Include.NON_NULL)

public class MsRiskItemList {
  @JsonProperty("riskType")
  private String riskType = null;

  /**
   * Starts as an empty modifiable list so addRiskDescListItem works right away; NON_NULL does not
   * drop an empty list, so a fresh object writes "riskDescList": [].
   */
  @JsonProperty("riskDescList")
  private List<String> riskDescList = new ArrayList<String>();

  /**
   * 风险项等级
  **/
  @JsonIgnore
  public MsRiskItemList riskType(String riskType) {
    this.riskType = riskType;
    return this;
  }

  @ApiModelProperty("风险项等级")
  public String getRiskType() {
    return riskType;
  }

  public void setRiskType(String riskType) {
    this.riskType = riskType;
  }

  /**
   * 风险项描述
  **/
  @JsonIgnore
  public MsRiskItemList riskDescList(List<String> riskDescList) {
    // Replaces the list with the caller's own reference; passing null or an unmodifiable list
    // makes later addRiskDescListItem calls throw.
    this.riskDescList = riskDescList;
    return this;
  }

  public MsRiskItemList addRiskDescListItem(String riskDescListItem) {
    this.riskDescList.add(riskDescListItem);
    return this;
  }

  @ApiModelProperty("风险项描述")
  public List<String> getRiskDescList() {
    return riskDescList;
  }

  public void setRiskDescList(List<String> riskDescList) {
    this.riskDescList = riskDescList;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MsRiskItemList riskItemList = (MsRiskItemList) o;
    // Two null riskType values count as equal, and descriptions must match in the same order for
    // the objects to be equal.
    return Objects.equals(this.riskType, riskItemList.riskType) &&
        Objects.equals(this.riskDescList, riskItemList.riskDescList);
  }

  @Override
  public int hashCode() {
    return Objects.hash(riskType, riskDescList);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class MsRiskItemList {\n");
    
    sb.append("    riskType: ").append(toIndentedString(riskType)).append("\n");
    sb.append("    riskDescList: ").append(toIndentedString(riskDescList)).append("\n");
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
    // A description containing a newline is printed with four extra spaces after each break, so it
    // stays indented inside the braces.
    return o.toString().replace("\n", "\n    ");
  }

}
