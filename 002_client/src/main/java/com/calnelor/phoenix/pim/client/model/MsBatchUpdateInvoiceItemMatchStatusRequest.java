/*
 * Request body for a batch update that carries a list of invoice item ids and one match status
 * string. Jackson serializes it and leaves out null fields. Each value can be set three ways:
 * through the bean setter, the chained fluent method or, for ids, one element at a time.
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

@ApiModel(description = "批量更新发票明细匹配状态")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsBatchUpdateInvoiceItemMatchStatusRequest  {

  @JsonProperty("invoiceItemIds")
  private List<Long> invoiceItemIds = new ArrayList<>();

  @JsonProperty("itemMatchStatus")
  private String itemMatchStatus = null;

  /**
   * Get invoiceItemIds
   * @return invoiceItemIds
   **/
  @ApiModelProperty("发票明细ID数组")
  public List<Long> getInvoiceItemIds() {
    return invoiceItemIds;
  }

  public void setInvoiceItemIds(List<Long> invoiceItemIds) {
    // Replaces the held list outright; passing null here makes a later addInvoiceItemIdsItem call
    // throw NullPointerException.
    this.invoiceItemIds = invoiceItemIds;
  }

  @JsonIgnore
  public MsBatchUpdateInvoiceItemMatchStatusRequest invoiceItemIds(List<Long> invoiceItemIds) {
    this.invoiceItemIds = invoiceItemIds;
    return this;
  }

  public MsBatchUpdateInvoiceItemMatchStatusRequest addInvoiceItemIdsItem(Long invoiceItemIdsItem) {
    // Appends to whichever list is currently held, including one handed in by the caller.
    this.invoiceItemIds.add(invoiceItemIdsItem);
    return this;
  }


  /**
   * Get itemMatchStatus
   * @return itemMatchStatus
   **/
  @ApiModelProperty("匹配状态")
  public String getItemMatchStatus() {
    return itemMatchStatus;
  }

  public void setItemMatchStatus(String itemMatchStatus) {
    this.itemMatchStatus = itemMatchStatus;
  }

  @JsonIgnore
  public MsBatchUpdateInvoiceItemMatchStatusRequest itemMatchStatus(String itemMatchStatus) {
    this.itemMatchStatus = itemMatchStatus;
    return this;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass means an instance never equals a subclass instance.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MsBatchUpdateInvoiceItemMatchStatusRequest batchUpdateInvoiceItemMatchStatusRequest = (MsBatchUpdateInvoiceItemMatchStatusRequest) o;
    // List equality is element by element in order, so [1,2] and [2,1] differ.
    return Objects.equals(this.invoiceItemIds, batchUpdateInvoiceItemMatchStatusRequest.invoiceItemIds) &&
        Objects.equals(this.itemMatchStatus, batchUpdateInvoiceItemMatchStatusRequest.itemMatchStatus);
  }

  @Override
  public int hashCode() {
    return Objects.hash(invoiceItemIds, itemMatchStatus);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class MsBatchUpdateInvoiceItemMatchStatusRequest {\n");
    
    sb.append("    invoiceItemIds: ").append(toIndentedString(invoiceItemIds)).append("\n");
    sb.append("    itemMatchStatus: ").append(toIndentedString(itemMatchStatus)).append("\n");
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
    // Indents nested lines, so "a\nb" becomes "a\n    b".
    return o.toString().replace("\n", "\n    ");
  }

}
