/*
 * Holds one image-recognition request as a Jackson-mapped bean. It carries a message id and a
 * source code, an invoice main block and a bill main block, and two lists: attachment images and
 * invoice detail lines. Callers fill it through chainable methods, which assign a field and return
 * this, or through plain get/set pairs. Under NON_NULL, scalars and main blocks left unset are
 * dropped from the JSON, while the lists start empty and are written as []. equals, hashCode and
 * toString all walk the same six fields.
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
 * 影像识别请求
 *
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class MsPimInvoiceSyncRecognizeRequest {
    /**
     * Scalars and main blocks default to null, so a fresh instance serializes only what the caller
     * has set.
     */
    @JsonProperty("msgId")
  private Long msgId = null;

  /**
   * Any Integer is accepted here; nothing in this class checks it against the value named in the
   * getter's documentation.
   */
  @JsonProperty("reqFrom")
  private Integer reqFrom = null;

  @JsonProperty("invoiceMain")
  private MsPimInvoiceSyncRecognizeMain invoiceMain = null;

  @JsonProperty("billsMain")
  private MsPimBillSyncRecognizeMain billsMain = null;

  /**
   * Both lists start as empty ArrayLists so the add...Item methods work on a new instance. An
   * empty list is not null, so it still appears in the JSON as an empty array.
   */
  @JsonProperty("invoiceAttachImages")
  private List<MsPimInvoiceSyncAttachImage> invoiceAttachImages = new ArrayList<>();

  @JsonProperty("invoiceDetails")
  private List<MsPimInvoiceSyncDetail> invoiceDetails = new ArrayList<>();

  @JsonIgnore
  public MsPimInvoiceSyncRecognizeRequest msgId(Long msgId) {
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
  public MsPimInvoiceSyncRecognizeRequest reqFrom(Integer reqFrom) {
    this.reqFrom = reqFrom;
    return this;
  }

   /**
   * 接口来源（填写 31-影像识别）
   * @return reqFrom
  **/
  @ApiModelProperty(value = "接口来源（填写 31-影像识别）")
  public Integer getReqFrom() {
    return reqFrom;
  }

  public void setReqFrom(Integer reqFrom) {
    this.reqFrom = reqFrom;
  }

  @JsonIgnore
  public MsPimInvoiceSyncRecognizeRequest invoiceMain(MsPimInvoiceSyncRecognizeMain invoiceMain) {
    this.invoiceMain = invoiceMain;
    return this;
  }

   /**
   * 发票主信息
   * @return invoiceMain
  **/
  @ApiModelProperty(value = "发票主信息")
  public MsPimInvoiceSyncRecognizeMain getInvoiceMain() {
    return invoiceMain;
  }

  public void setInvoiceMain(MsPimInvoiceSyncRecognizeMain invoiceMain) {
    this.invoiceMain = invoiceMain;
  }

  @JsonIgnore
  public MsPimInvoiceSyncRecognizeRequest billsMain(MsPimBillSyncRecognizeMain billsMain) {
    this.billsMain = billsMain;
    return this;
  }

   /**
   * 单据主信息
   * @return billsMain
  **/
  @ApiModelProperty(value = "单据主信息")
  public MsPimBillSyncRecognizeMain getBillsMain() {
    return billsMain;
  }

  public void setBillsMain(MsPimBillSyncRecognizeMain billsMain) {
    this.billsMain = billsMain;
  }

  @JsonIgnore
  public MsPimInvoiceSyncRecognizeRequest invoiceAttachImages(List<MsPimInvoiceSyncAttachImage> invoiceAttachImages) {
    // Stores the caller's list reference as is, so later changes made through either reference are
    // seen by both. Passing null makes a later addInvoiceAttachImagesItem throw
    // NullPointerException.
    this.invoiceAttachImages = invoiceAttachImages;
    return this;
  }

  public MsPimInvoiceSyncRecognizeRequest addInvoiceAttachImagesItem(MsPimInvoiceSyncAttachImage invoiceAttachImagesItem) {
    // Appends to whatever list is currently held, keeping insertion order. If an immutable list
    // was set earlier, this throws UnsupportedOperationException.
    this.invoiceAttachImages.add(invoiceAttachImagesItem);
    return this;
  }

   /**
   * 发票附件影像
   * @return invoiceAttachImages
  **/
  @ApiModelProperty(value = "发票附件影像")
  public List<MsPimInvoiceSyncAttachImage> getInvoiceAttachImages() {
    return invoiceAttachImages;
  }

  public void setInvoiceAttachImages(List<MsPimInvoiceSyncAttachImage> invoiceAttachImages) {
    this.invoiceAttachImages = invoiceAttachImages;
  }

  @JsonIgnore
  public MsPimInvoiceSyncRecognizeRequest invoiceDetails(List<MsPimInvoiceSyncDetail> invoiceDetails) {
    this.invoiceDetails = invoiceDetails;
    return this;
  }

  public MsPimInvoiceSyncRecognizeRequest addInvoiceDetailsItem(MsPimInvoiceSyncDetail invoiceDetailsItem) {
    // Follows the same append rule as attachment images: the held list must be non-null and
    // modifiable.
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


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Because this uses getClass rather than instanceof, an instance of a subclass never equals an
    // instance of this class, even when every field matches.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MsPimInvoiceSyncRecognizeRequest pimInvoiceSyncRecognizeRequest = (MsPimInvoiceSyncRecognizeRequest) o;
    // Objects.equals treats two nulls as equal. List fields compare element by element in order,
    // so the same images added in a different order make two requests unequal.
    return Objects.equals(this.msgId, pimInvoiceSyncRecognizeRequest.msgId) &&
        Objects.equals(this.reqFrom, pimInvoiceSyncRecognizeRequest.reqFrom) &&
        Objects.equals(this.invoiceMain, pimInvoiceSyncRecognizeRequest.invoiceMain) &&
        Objects.equals(this.billsMain, pimInvoiceSyncRecognizeRequest.billsMain) &&
        Objects.equals(this.invoiceAttachImages, pimInvoiceSyncRecognizeRequest.invoiceAttachImages) &&
        Objects.equals(this.invoiceDetails, pimInvoiceSyncRecognizeRequest.invoiceDetails);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the six fields that equals compares, so equal requests always get the same
    // hash. Mutating a list after the request is placed in a hash-based collection changes its
    // hash.
    return Objects.hash(msgId, reqFrom, invoiceMain, billsMain, invoiceAttachImages, invoiceDetails);
  }


  @Override
  public java.lang.String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class MsPimInvoiceSyncRecognizeRequest {\n");
    
    sb.append("    msgId: ").append(toIndentedString(msgId)).append("\n");
    sb.append("    reqFrom: ").append(toIndentedString(reqFrom)).append("\n");
    sb.append("    invoiceMain: ").append(toIndentedString(invoiceMain)).append("\n");
    sb.append("    billsMain: ").append(toIndentedString(billsMain)).append("\n");
    sb.append("    invoiceAttachImages: ").append(toIndentedString(invoiceAttachImages)).append("\n");
    sb.append("    invoiceDetails: ").append(toIndentedString(invoiceDetails)).append("\n");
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
    // Indents every line after the first by four spaces so nested multi-line output lines up under
    // its label. For example, a nested value printing "class A {\n    x: 1\n}" is emitted as
    // "class A {\n        x: 1\n    }".
    return o.toString().replace("\n", "\n    ");
  }

}
