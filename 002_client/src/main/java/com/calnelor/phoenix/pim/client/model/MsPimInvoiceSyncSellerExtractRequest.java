/*
 * Holds one seller-extract request as a Jackson-mapped bean. It carries a message id and a source
 * code, one invoice main block, and two lists: invoice detail lines and sales bills. Unlike the
 * direct request it has no attachment list. Fields are filled through chainable methods that
 * return this or through get/set pairs. Under NON_NULL, null values are omitted from the JSON,
 * while the lists start empty and serialize as []. equals, hashCode and toString all use the same
 * five fields.
 */
package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 销方抽取请求
 *
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class MsPimInvoiceSyncSellerExtractRequest {
    /**
     * Scalars default to null, so they stay out of the serialized body until a caller sets them.
     */
    @JsonProperty("msgId")
  private Long msgId = null;

  /**
   * Any Integer is stored unchanged; this class performs no range or value check.
   */
  @JsonProperty("reqFrom")
  private Integer reqFrom = null;

  @JsonProperty("invoiceMain")
  private MsPimInvoiceSyncSellerExtractMain invoiceMain = null;

  /**
   * Starts as an empty ArrayList so addInvoiceDetailsItem works on a fresh instance.
   */
  @JsonProperty("invoiceDetails")
  private List<MsPimInvoiceSyncDetail> invoiceDetails = new ArrayList<>();

  @JsonProperty("salesBills")
  private List<MsPimInvoiceSyncSalesbill> salesBills = new ArrayList<>();

  @JsonIgnore
  public MsPimInvoiceSyncSellerExtractRequest msgId(Long msgId) {
    this.msgId = msgId;
    return this;
  }

   /**
   * 请求消息ID
   * @return msgId
  **/
  @ApiModelProperty(value = "请求消息ID")
  public Long getMsgId() {
    return msgId;
  }

  public void setMsgId(Long msgId) {
    this.msgId = msgId;
  }

  @JsonIgnore
  public MsPimInvoiceSyncSellerExtractRequest reqFrom(Integer reqFrom) {
    this.reqFrom = reqFrom;
    return this;
  }

   /**
   * 接口来源（填写 12-销方抽取）
   * @return reqFrom
  **/
  @ApiModelProperty(value = "接口来源（填写 12-销方抽取）")
  public Integer getReqFrom() {
    return reqFrom;
  }

  public void setReqFrom(Integer reqFrom) {
    this.reqFrom = reqFrom;
  }

  @JsonIgnore
  public MsPimInvoiceSyncSellerExtractRequest invoiceMain(MsPimInvoiceSyncSellerExtractMain invoiceMain) {
    this.invoiceMain = invoiceMain;
    return this;
  }

   /**
   * 发票主信息
   * @return invoiceMain
  **/
  @ApiModelProperty(value = "发票主信息")
  public MsPimInvoiceSyncSellerExtractMain getInvoiceMain() {
    return invoiceMain;
  }

  public void setInvoiceMain(MsPimInvoiceSyncSellerExtractMain invoiceMain) {
    this.invoiceMain = invoiceMain;
  }

  @JsonIgnore
  public MsPimInvoiceSyncSellerExtractRequest invoiceDetails(List<MsPimInvoiceSyncDetail> invoiceDetails) {
    // Assigns the given reference directly, so the caller's list and this request share one list.
    // Passing null breaks a later addInvoiceDetailsItem with NullPointerException.
    this.invoiceDetails = invoiceDetails;
    return this;
  }

  public MsPimInvoiceSyncSellerExtractRequest addInvoiceDetailsItem(MsPimInvoiceSyncDetail invoiceDetailsItem) {
    // Appends at the end of the held list. An unmodifiable list set earlier makes this throw
    // UnsupportedOperationException.
    this.invoiceDetails.add(invoiceDetailsItem);
    return this;
  }

   /**
   * 发票明细
   * @return invoiceDetails
  **/
  @ApiModelProperty(value = "发票明细")
  public List<MsPimInvoiceSyncDetail> getInvoiceDetails() {
    return invoiceDetails;
  }

  public void setInvoiceDetails(List<MsPimInvoiceSyncDetail> invoiceDetails) {
    this.invoiceDetails = invoiceDetails;
  }

  @JsonIgnore
  public MsPimInvoiceSyncSellerExtractRequest salesBills(List<MsPimInvoiceSyncSalesbill> salesBills) {
    this.salesBills = salesBills;
    return this;
  }

  public MsPimInvoiceSyncSellerExtractRequest addSalesBillsItem(MsPimInvoiceSyncSalesbill salesBillsItem) {
    // Follows the same append rule as the invoice details list, and keeps duplicates.
    this.salesBills.add(salesBillsItem);
    return this;
  }

   /**
   * 业务单
   * @return salesBills
  **/
  @ApiModelProperty(value = "业务单")
  public List<MsPimInvoiceSyncSalesbill> getSalesBills() {
    return salesBills;
  }

  public void setSalesBills(List<MsPimInvoiceSyncSalesbill> salesBills) {
    this.salesBills = salesBills;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // getClass equality excludes subclasses, so only exact instances of this class can be equal.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MsPimInvoiceSyncSellerExtractRequest pimInvoiceSyncSellerExtractRequest = (MsPimInvoiceSyncSellerExtractRequest) o;
    // Null-safe, field-by-field comparison. Lists must match element by element in the same order.
    return Objects.equals(this.msgId, pimInvoiceSyncSellerExtractRequest.msgId) &&
        Objects.equals(this.reqFrom, pimInvoiceSyncSellerExtractRequest.reqFrom) &&
        Objects.equals(this.invoiceMain, pimInvoiceSyncSellerExtractRequest.invoiceMain) &&
        Objects.equals(this.invoiceDetails, pimInvoiceSyncSellerExtractRequest.invoiceDetails) &&
        Objects.equals(this.salesBills, pimInvoiceSyncSellerExtractRequest.salesBills);
  }

  @Override
  public int hashCode() {
    // Covers the same five fields as equals, so equal requests share a hash code.
    return Objects.hash(msgId, reqFrom, invoiceMain, invoiceDetails, salesBills);
  }


  @Override
  public java.lang.String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class MsPimInvoiceSyncSellerExtractRequest {\n");
    
    sb.append("    msgId: ").append(toIndentedString(msgId)).append("\n");
    sb.append("    reqFrom: ").append(toIndentedString(reqFrom)).append("\n");
    sb.append("    invoiceMain: ").append(toIndentedString(invoiceMain)).append("\n");
    sb.append("    invoiceDetails: ").append(toIndentedString(invoiceDetails)).append("\n");
    sb.append("    salesBills: ").append(toIndentedString(salesBills)).append("\n");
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
    // Shifts each line after the first right by four spaces. For example, "a\nb" becomes "a\n
    // b", which keeps nested output aligned under its field label.
    return o.toString().replace("\n", "\n    ");
  }

}
