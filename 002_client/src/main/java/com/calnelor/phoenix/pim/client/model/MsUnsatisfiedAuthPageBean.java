/*
 * Jackson-serialised client model holding two lists of invoice parameter groups, one general and
 * one for authentication, for the case where authentication conditions are not met. Each list
 * starts empty and can be replaced wholesale through a fluent method or setter, or grown one item
 * at a time. equals, hashCode and toString all cover both lists.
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
 * 未满足认证条件bean
 **/
@ApiModel(description = "未满足认证条件bean")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsUnsatisfiedAuthPageBean   {
  /**
   * Starts as an empty list, so add calls work on a fresh bean and the field serialises as []
   * rather than being dropped by the NON_NULL rule.
   */
  @JsonProperty("paramGroups")
  private List<MsPimInvoiceParamGroup> paramGroups = new ArrayList<>();

  @JsonProperty("paramGroupsForAuth")
  private List<MsPimInvoiceParamGroup> paramGroupsForAuth = new ArrayList<>();

  @JsonIgnore
  public MsUnsatisfiedAuthPageBean paramGroups(List<MsPimInvoiceParamGroup> paramGroups) {
    this.paramGroups = paramGroups;
    return this;
  }

  /**
   * Appends to whatever list is currently held, which may be one a caller passed in; after
   * paramGroups(null) this throws NullPointerException.
   */
  public MsUnsatisfiedAuthPageBean addParamGroupsItem(MsPimInvoiceParamGroup paramGroupsItem) {
    this.paramGroups.add(paramGroupsItem);
    return this;
  }

   /**
   * Get paramGroups
   * @return paramGroups
  **/
  @ApiModelProperty(value = "")
  public List<MsPimInvoiceParamGroup> getParamGroups() {
    return paramGroups;
  }

  /**
   * Stores the given reference without copying, so later edits by the caller show up here.
   */
  public void setParamGroups(List<MsPimInvoiceParamGroup> paramGroups) {
    this.paramGroups = paramGroups;
  }

  @JsonIgnore
  public MsUnsatisfiedAuthPageBean paramGroupsForAuth(List<MsPimInvoiceParamGroup> paramGroupsForAuth) {
    this.paramGroupsForAuth = paramGroupsForAuth;
    return this;
  }

  public MsUnsatisfiedAuthPageBean addParamGroupsForAuthItem(MsPimInvoiceParamGroup paramGroupsForAuthItem) {
    this.paramGroupsForAuth.add(paramGroupsForAuthItem);
    return this;
  }

   /**
   * Get paramGroupsForAuth
   * @return paramGroupsForAuth
  **/
  @ApiModelProperty(value = "")
  public List<MsPimInvoiceParamGroup> getParamGroupsForAuth() {
    return paramGroupsForAuth;
  }

  public void setParamGroupsForAuth(List<MsPimInvoiceParamGroup> paramGroupsForAuth) {
    this.paramGroupsForAuth = paramGroupsForAuth;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Compares exact runtime classes, so a subclass instance is never equal to this type; a list
    // set to null is unequal to an empty one.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MsUnsatisfiedAuthPageBean unsatisfiedAuthPageBean = (MsUnsatisfiedAuthPageBean) o;
    return Objects.equals(this.paramGroups, unsatisfiedAuthPageBean.paramGroups) &&
        Objects.equals(this.paramGroupsForAuth, unsatisfiedAuthPageBean.paramGroupsForAuth);
  }

  @Override
  public int hashCode() {
    return Objects.hash(paramGroups, paramGroupsForAuth);
  }

  @Override
  public String toString() {

    StringBuilder sb = new StringBuilder();
    sb.append("class MsUnsatisfiedAuthPageBean {\n");
    
    sb.append("    paramGroups: ").append(toIndentedString(paramGroups)).append("\n");
    sb.append("    paramGroupsForAuth: ").append(toIndentedString(paramGroupsForAuth)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // Indents nested lines by four spaces so nested output lines up under its label; a value
    // printing as a then b on two lines comes out with b indented four spaces.
    return o.toString().replace("\n", "\n    ");
  }
}
