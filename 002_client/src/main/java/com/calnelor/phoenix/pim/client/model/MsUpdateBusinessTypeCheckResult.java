/*
 * Client-side model for the outcome of a business-type update check over invoices: a total count,
 * passed, failed and warning counts, and the invoices in each of those three groups. Counts and
 * lists are set independently, so nothing here keeps a count equal to its list's size or the three
 * counts summing to the total. Callers build it with chained fluent methods or plain setters,
 * Jackson reads and writes it by the JSON property names, and equals, hashCode and toString span
 * all seven fields.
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
 * 返回值结果
 **/
@ApiModel(description = "返回值结果")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsUpdateBusinessTypeCheckResult {
  /**
   * Counts default to null, so under the NON_NULL rule an unset count is left out of the JSON
   * instead of being written as 0.
   */
  @JsonProperty("count")
  private Integer count = null;
  @JsonProperty("checkPassedCount")
  private Integer checkPassedCount = null;
  @JsonProperty("checkFailedCount")
  private Integer checkFailedCount = null;
  @JsonProperty("checkWarningCount")
  private Integer checkWarningCount = null;

  /**
   * Invoice lists start empty so the add item methods need no null check; an untouched list
   * serialises as [].
   */
  @JsonProperty("checkPassedInvoice")
  private List<MsInvoiceInfo> checkPassedInvoice = new ArrayList<>();

  @JsonProperty("checkFailedInvoice")
  private List<MsInvoiceInfo> checkFailedInvoice = new ArrayList<>();

  @JsonProperty("checkWarningInvoice")
  private List<MsInvoiceInfo> checkWarningInvoice = new ArrayList<>();

  /**
   * Fluent form of setCount that returns this so calls chain, e.g. new
   * MsUpdateBusinessTypeCheckResult().count(3).checkPassedCount(2).checkFailedCount(1).
   */
  @JsonIgnore
  public MsUpdateBusinessTypeCheckResult count(Integer count) {
    this.count = count;
    return this;
  }

   /**
   * Get count
   * @return count
  **/
  @ApiModelProperty(value = "")


  public Integer getCount() {
    return count;
  }

  public void setCount(Integer count) {
    this.count = count;
  }

  @JsonIgnore
  public MsUpdateBusinessTypeCheckResult checkPassedCount(Integer checkPassedCount) {
    this.checkPassedCount = checkPassedCount;
    return this;
  }

   /**
   * Get checkPassedCount
   * @return checkPassedCount
  **/
  @ApiModelProperty(value = "")


  public Integer getCheckPassedCount() {
    return checkPassedCount;
  }

  public void setCheckPassedCount(Integer checkPassedCount) {
    this.checkPassedCount = checkPassedCount;
  }

  @JsonIgnore
  public MsUpdateBusinessTypeCheckResult checkFailedCount(Integer checkFailedCount) {
    this.checkFailedCount = checkFailedCount;
    return this;
  }

   /**
   * Get checkFailedCount
   * @return checkFailedCount
  **/
  @ApiModelProperty(value = "")


  public Integer getCheckFailedCount() {
    return checkFailedCount;
  }

  public void setCheckFailedCount(Integer checkFailedCount) {
    this.checkFailedCount = checkFailedCount;
  }

  @JsonIgnore
  public MsUpdateBusinessTypeCheckResult checkWarningCount(Integer checkWarningCount) {
    this.checkWarningCount = checkWarningCount;
    return this;
  }

   /**
   * Get checkWarningCount
   * @return checkWarningCount
  **/
  @ApiModelProperty(value = "")


  public Integer getCheckWarningCount() {
    return checkWarningCount;
  }

  public void setCheckWarningCount(Integer checkWarningCount) {
    this.checkWarningCount = checkWarningCount;
  }

  /**
   * Replaces the passed list by reference; passing null makes later addCheckPassedInvoiceItem
   * calls throw NullPointerException.
   */
  @JsonIgnore
  public MsUpdateBusinessTypeCheckResult checkPassedInvoice(List<MsInvoiceInfo> checkPassedInvoice) {
    this.checkPassedInvoice = checkPassedInvoice;
    return this;
  }

  /**
   * Appends one invoice to the current passed list without touching checkPassedCount, so the
   * caller must update the count separately if it should match.
   */
  public MsUpdateBusinessTypeCheckResult addCheckPassedInvoiceItem(MsInvoiceInfo checkPassedInvoiceItem) {
    this.checkPassedInvoice.add(checkPassedInvoiceItem);
    return this;
  }

   /**
   * Get checkPassedInvoice
   * @return checkPassedInvoice
  **/
  @ApiModelProperty(value = "")


  public List<MsInvoiceInfo> getCheckPassedInvoice() {
    return checkPassedInvoice;
  }

  /**
   * Keeps the caller's list rather than a copy, so changes made through either reference are seen
   * by both.
   */
  public void setCheckPassedInvoice(List<MsInvoiceInfo> checkPassedInvoice) {
    this.checkPassedInvoice = checkPassedInvoice;
  }

  @JsonIgnore
  public MsUpdateBusinessTypeCheckResult checkFailedInvoice(List<MsInvoiceInfo> checkFailedInvoice) {
    this.checkFailedInvoice = checkFailedInvoice;
    return this;
  }

  /**
   * Like the passed variant, this grows only the failed list; checkFailedCount stays as set.
   */
  public MsUpdateBusinessTypeCheckResult addCheckFailedInvoiceItem(MsInvoiceInfo checkFailedInvoiceItem) {
    this.checkFailedInvoice.add(checkFailedInvoiceItem);
    return this;
  }

   /**
   * Get checkFailedInvoice
   * @return checkFailedInvoice
  **/
  @ApiModelProperty(value = "")


  public List<MsInvoiceInfo> getCheckFailedInvoice() {
    return checkFailedInvoice;
  }

  public void setCheckFailedInvoice(List<MsInvoiceInfo> checkFailedInvoice) {
    this.checkFailedInvoice = checkFailedInvoice;
  }

  @JsonIgnore
  public MsUpdateBusinessTypeCheckResult checkWarningInvoice(List<MsInvoiceInfo> checkWarningInvoice) {
    this.checkWarningInvoice = checkWarningInvoice;
    return this;
  }

  /**
   * Grows only the warning list; checkWarningCount is left unchanged.
   */
  public MsUpdateBusinessTypeCheckResult addCheckWarningInvoiceItem(MsInvoiceInfo checkWarningInvoiceItem) {
    this.checkWarningInvoice.add(checkWarningInvoiceItem);
    return this;
  }

   /**
   * Get checkWarningInvoice
   * @return checkWarningInvoice
  **/
  @ApiModelProperty(value = "")


  public List<MsInvoiceInfo> getCheckWarningInvoice() {
    return checkWarningInvoice;
  }

  public void setCheckWarningInvoice(List<MsInvoiceInfo> checkWarningInvoice) {
    this.checkWarningInvoice = checkWarningInvoice;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Exact class match is required, so subclasses never compare equal to this type.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MsUpdateBusinessTypeCheckResult updateBusinessTypeCheckResult = (MsUpdateBusinessTypeCheckResult) o;
    // All seven fields must match; a null count differs from 0 and a null list differs from an
    // empty one, so a fresh bean is not equal to one whose lists were set to null.
    return Objects.equals(this.count, updateBusinessTypeCheckResult.count) &&
        Objects.equals(this.checkPassedCount, updateBusinessTypeCheckResult.checkPassedCount) &&
        Objects.equals(this.checkFailedCount, updateBusinessTypeCheckResult.checkFailedCount) &&
        Objects.equals(this.checkWarningCount, updateBusinessTypeCheckResult.checkWarningCount) &&
        Objects.equals(this.checkPassedInvoice, updateBusinessTypeCheckResult.checkPassedInvoice) &&
        Objects.equals(this.checkFailedInvoice, updateBusinessTypeCheckResult.checkFailedInvoice) &&
        Objects.equals(this.checkWarningInvoice, updateBusinessTypeCheckResult.checkWarningInvoice);
  }

  @Override
  public int hashCode() {
    // Hashes the same seven fields that equals compares, keeping equal objects' hash codes equal.
    return Objects.hash(count, checkPassedCount, checkFailedCount, checkWarningCount, checkPassedInvoice, checkFailedInvoice, checkWarningInvoice);
  }

  @Override
  public String toString() {

    StringBuilder sb = new StringBuilder();
    sb.append("class MsUpdateBusinessTypeCheckResult {\n");
    
    // Each value goes through toIndentedString so nested invoice output stays indented under its
    // label.
    sb.append("    count: ").append(toIndentedString(count)).append("\n");
    sb.append("    checkPassedCount: ").append(toIndentedString(checkPassedCount)).append("\n");
    sb.append("    checkFailedCount: ").append(toIndentedString(checkFailedCount)).append("\n");
    sb.append("    checkWarningCount: ").append(toIndentedString(checkWarningCount)).append("\n");
    sb.append("    checkPassedInvoice: ").append(toIndentedString(checkPassedInvoice)).append("\n");
    sb.append("    checkFailedInvoice: ").append(toIndentedString(checkFailedInvoice)).append("\n");
    sb.append("    checkWarningInvoice: ").append(toIndentedString(checkWarningInvoice)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A null field prints as the text null instead of throwing.
    if (o == null) {
      return "null";
    }
    // Pushes every following line of a multi-line value right by four spaces; for a value printing
    // as two lines x and y the result is x, newline, four spaces, y.
    return o.toString().replace("\n", "\n    ");
  }
}
