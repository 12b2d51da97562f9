/*
 * Holds one seller-direct request as a Jackson-mapped bean. It carries a message id and a source
 * code, one invoice main block, and three lists: invoice detail lines, attachments and sales
 * bills. Values go in through chainable methods that assign and return this, or through get/set
 * pairs. Under NON_NULL, null scalars and a null main block are left out of the JSON, while the
 * lists default to empty and serialize as []. equals, hashCode and toString cover the same six
 * fields in the same order.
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
 * 销方直连请求
 *
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class MsPimInvoiceSyncSellerDirectRequest {
    /**
     * Defaults to null so that a message id left unset is omitted from the serialized body.
     */
    @JsonProperty("msgId")
  private Long msgId = null;

  /**
   * The field takes any Integer; this class never checks the value against the one named in the
   * getter's documentation.
   */
  @JsonProperty("reqFrom")
  private Integer reqFrom = null;

  /**
   * The main block type is specific to this request, while the detail and attachment element types
   * are shared with the other request models.
   */
  @JsonProperty("invoiceMain")
  private MsPimInvoiceSyncSellerDirectMain invoiceMain = null;

  @JsonProperty("invoiceDetails")
  private List<MsPimInvoiceSyncDetail> invoiceDetails = new ArrayList<>();

  /**
   * This list shares its element type with the image list in the recognition request, but it is
   * written under the JSON key invoiceAttachments.
   */
  @JsonProperty("invoiceAttachments")
  private List<MsPimInvoiceSyncAttachImage> invoiceAttachments = new ArrayList<>();

  /**
   * Starts empty so addSalesBillsItem can be called on a new instance without first setting a
   * list.
   */
  @JsonProperty("salesBills")
  private List<MsPimInvoiceSyncSalesbill> salesBills = new ArrayList<>();

  @JsonIgnore
  public MsPimInvoiceSyncSellerDirectRequest msgId(Long msgId) {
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
  public MsPimInvoiceSyncSellerDirectRequest reqFrom(Integer reqFrom) {
    this.reqFrom = reqFrom;
    return this;
  }

   /**
   * 接口来源（填写 11-销方直连）
   * @return reqFrom
  **/
  @ApiModelProperty(value = "接口来源（填写 11-销方直连）")
  public Integer getReqFrom() {
    return reqFrom;
  }

  public void setReqFrom(Integer reqFrom) {
    this.reqFrom = reqFrom;
  }

  @JsonIgnore
  public MsPimInvoiceSyncSellerDirectRequest invoiceMain(MsPimInvoiceSyncSellerDirectMain invoiceMain) {
    this.invoiceMain = invoiceMain;
    return this;
  }

   /**
   * 发票主信息
   * @return invoiceMain
  **/
  @ApiModelProperty(value = "发票主信息")
  public MsPimInvoiceSyncSellerDirectMain getInvoiceMain() {
    return invoiceMain;
  }

  public void setInvoiceMain(MsPimInvoiceSyncSellerDirectMain invoiceMain) {
    this.invoiceMain = invoiceMain;
  }

  @JsonIgnore
  public MsPimInvoiceSyncSellerDirectRequest invoiceDetails(List<MsPimInvoiceSyncDetail> invoiceDetails) {
    // Keeps the caller's list reference rather than a copy, so the caller and this request see
    // each other's changes. A null here makes addInvoiceDetailsItem throw NullPointerException.
    this.invoiceDetails = invoiceDetails;
    return this;
  }

  public MsPimInvoiceSyncSellerDirectRequest addInvoiceDetailsItem(MsPimInvoiceSyncDetail invoiceDetailsItem) {
    // Appends to the currently held list in call order. The list must be non-null and modifiable,
    // or the add call throws.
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
  public MsPimInvoiceSyncSellerDirectRequest invoiceAttachments(List<MsPimInvoiceSyncAttachImage> invoiceAttachments) {
    this.invoiceAttachments = invoiceAttachments;
    return this;
  }

  public MsPimInvoiceSyncSellerDirectRequest addInvoiceAttachmentsItem(MsPimInvoiceSyncAttachImage invoiceAttachmentsItem) {
    // Follows the same append rule as invoice details: it fails on a null or unmodifiable list set
    // earlier.
    this.invoiceAttachments.add(invoiceAttachmentsItem);
    return this;
  }

   /**
   * 发票附件
   * @return invoiceAttachments
  **/
  @ApiModelProperty(value = "发票附件")
  public List<MsPimInvoiceSyncAttachImage> getInvoiceAttachments() {
    return invoiceAttachments;
  }

  public void setInvoiceAttachments(List<MsPimInvoiceSyncAttachImage> invoiceAttachments) {
    this.invoiceAttachments = invoiceAttachments;
  }

  @JsonIgnore
  public MsPimInvoiceSyncSellerDirectRequest salesBills(List<MsPimInvoiceSyncSalesbill> salesBills) {
    this.salesBills = salesBills;
    return this;
  }

  public MsPimInvoiceSyncSellerDirectRequest addSalesBillsItem(MsPimInvoiceSyncSalesbill salesBillsItem) {
    // Each call adds one sales bill at the end. Duplicates are kept, because the backing list does
    // not deduplicate.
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
    // The getClass comparison means a subclass instance with identical fields is still unequal to
    // this class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MsPimInvoiceSyncSellerDirectRequest pimInvoiceSyncSellerDirectRequest = (MsPimInvoiceSyncSellerDirectRequest) o;
    // The comparison is null-safe for every field. The three lists must hold equal elements in the
    // same order; for example, [a, b] and [b, a] make the requests differ.
    return Objects.equals(this.msgId, pimInvoiceSyncSellerDirectRequest.msgId) &&
        Objects.equals(this.reqFrom, pimInvoiceSyncSellerDirectRequest.reqFrom) &&
        Objects.equals(this.invoiceMain, pimInvoiceSyncSellerDirectRequest.invoiceMain) &&
        Objects.equals(this.invoiceDetails, pimInvoiceSyncSellerDirectRequest.invoiceDetails) &&
        Objects.equals(this.invoiceAttachments, pimInvoiceSyncSellerDirectRequest.invoiceAttachments) &&
        Objects.equals(this.salesBills, pimInvoiceSyncSellerDirectRequest.salesBills);
  }

  @Override
  public int hashCode() {
    // Hashes the same six fields that equals compares, which keeps the two consistent. Changing a
    // list after the request is used as a hash key changes its hash.
    return Objects.hash(msgId, reqFrom, invoiceMain, invoiceDetails, invoiceAttachments, salesBills);
  }


  @Override
  public java.lang.String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class MsPimInvoiceSyncSellerDirectRequest {\n");
    
    sb.append("    msgId: ").append(toIndentedString(msgId)).append("\n");
    sb.append("    reqFrom: ").append(toIndentedString(reqFrom)).append("\n");
    sb.append("    invoiceMain: ").append(toIndentedString(invoiceMain)).append("\n");
    sb.append("    invoiceDetails: ").append(toIndentedString(invoiceDetails)).append("\n");
    sb.append("    invoiceAttachments: ").append(toIndentedString(invoiceAttachments)).append("\n");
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
    // A null field prints as "null". Otherwise each embedded newline gains four spaces, so a
    // nested object's own toString lines appear one level deeper than its field label.
    return o.toString().replace("\n", "\n    ");
  }

}
