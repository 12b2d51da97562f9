/*
 * Carries a batch request that moves a set of invoices to one match status. It lists the invoice
 * IDs, the target status and the statuses the invoices had before. Jackson maps each field to the
 * JSON key named in its @JsonProperty. Because of @JsonInclude NON_NULL, fields that are null are
 * left out when the object is written. Callers can fill the object through the plain setters or
 * through the chained methods that return this. Both routes write the same fields, so the last
 * call wins.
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

/** 批量更新发票匹配状态 **/
@ApiModel(description = "批量更新发票匹配状态")
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class MsUpdateInvoiceMatchStatusRequest {
  @JsonProperty(value = "invoiceIds")
  private List<Long> invoiceIds = new ArrayList<Long>(); // 发票ID数组

  @JsonProperty(value = "toMatchStatus")
  private Integer toMatchStatus = null; // 匹配状态

  @JsonProperty(value = "originalMatchStatus")
  private List<Integer> originalMatchStatus = new ArrayList<Integer>(); // 原有匹配状态

  @JsonIgnore
  public MsUpdateInvoiceMatchStatusRequest invoiceIds(List<Long> invoiceIds) {
    this.invoiceIds = invoiceIds;
    return this;
  }

  /**
   * Appends to whatever list is current, so duplicates are kept and the order follows the calls.
   */
  public MsUpdateInvoiceMatchStatusRequest addInvoiceIdsItem(Long invoiceIdsItem) {
    this.invoiceIds.add(invoiceIdsItem);
    return this;
  }

   /**
   * 发票ID数组
   * @return invoiceIds
  **/
  @ApiModelProperty(value = "发票ID数组")
  public List<Long> getInvoiceIds() {
    // Returns the stored list itself, so changes made through the result show up in this request.
    return invoiceIds;
  }

  public void setInvoiceIds(List<Long> invoiceIds) {
    this.invoiceIds = invoiceIds;
  }

  @JsonIgnore
  public MsUpdateInvoiceMatchStatusRequest toMatchStatus(Integer toMatchStatus) {
    this.toMatchStatus = toMatchStatus;
    return this;
  }

   /**
   * 匹配状态
   * @return toMatchStatus
  **/
  @ApiModelProperty(value = "匹配状态")
  public Integer getToMatchStatus() {
    return toMatchStatus;
  }

  public void setToMatchStatus(Integer toMatchStatus) {
    this.toMatchStatus = toMatchStatus;
  }

  @JsonIgnore
  public MsUpdateInvoiceMatchStatusRequest originalMatchStatus(List<Integer> originalMatchStatus) {
    this.originalMatchStatus = originalMatchStatus;
    return this;
  }

  public MsUpdateInvoiceMatchStatusRequest addOriginalMatchStatusItem(Integer originalMatchStatusItem) {
    this.originalMatchStatus.add(originalMatchStatusItem);
    return this;
  }

   /**
   * 原有匹配状态
   * @return originalMatchStatus
  **/
  @ApiModelProperty(value = "原有匹配状态")
  public List<Integer> getOriginalMatchStatus() {
    return originalMatchStatus;
  }

  public void setOriginalMatchStatus(List<Integer> originalMatchStatus) {
    this.originalMatchStatus = originalMatchStatus;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MsUpdateInvoiceMatchStatusRequest updateInvoiceMatchStatusRequest = (MsUpdateInvoiceMatchStatusRequest) o;
    return Objects.equals(this.invoiceIds, updateInvoiceMatchStatusRequest.invoiceIds) &&
        Objects.equals(this.toMatchStatus, updateInvoiceMatchStatusRequest.toMatchStatus) &&
        Objects.equals(this.originalMatchStatus, updateInvoiceMatchStatusRequest.originalMatchStatus);
  }

  @Override
  public int hashCode() {
    // Hashes the same three fields that equals compares, so equal objects always get equal hashes.
    return Objects.hash(invoiceIds, toMatchStatus, originalMatchStatus);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class MsUpdateInvoiceMatchStatusRequest {\n");
    sb.append("    invoiceIds: ").append(toIndentedString(invoiceIds)).append("\n");
    sb.append("    toMatchStatus: ").append(toIndentedString(toMatchStatus)).append("\n");
    sb.append("    originalMatchStatus: ").append(toIndentedString(originalMatchStatus)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Null prints as "null". Otherwise every line break in the value's text gets four spaces after
    // it, so text "a\nb" becomes "a\n    b" and lines up under its field label.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
