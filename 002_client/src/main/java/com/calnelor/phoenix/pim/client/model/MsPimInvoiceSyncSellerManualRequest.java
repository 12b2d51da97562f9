/*
 * Holds a request for a seller's manual invoice backfill: a message id, a source code, one main
 * invoice record, a list of detail lines and a list of sales bills, mapped to and from JSON by
 * Jackson under the names in its @JsonProperty annotations. Callers fill it through the bean
 * setters or by chaining the fluent methods, each of which assigns its field and returns this.
 * equals, hashCode and toString all read the same five fields, so adding a field means updating
 * all three.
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
 * Null fields are left out of the JSON, but both lists start as empty ArrayLists, so an untouched
 * request still writes "invoiceDetails": [] and "salesBills": [] while msgId, reqFrom and
 * invoiceMain are omitted.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)

public class MsPimInvoiceSyncSellerManualRequest {
  @JsonProperty("msgId")
  private Long msgId = null;

  @JsonProperty("reqFrom")
  private Integer reqFrom = null;

  @JsonProperty("invoiceMain")
  private MsPimInvoiceSyncSellerManualMain invoiceMain = null;

  @JsonProperty("invoiceDetails")
  private List<MsPimInvoiceSyncDetail> invoiceDetails = new ArrayList<MsPimInvoiceSyncDetail>();

  @JsonProperty("salesBills")
  private List<MsPimInvoiceSyncSalesbill> salesBills = new ArrayList<MsPimInvoiceSyncSalesbill>();

  /**
   * 请求消息ID
  **/
  @JsonIgnore
  public MsPimInvoiceSyncSellerManualRequest msgId(Long msgId) {
    this.msgId = msgId;
    return this;
  }

  @ApiModelProperty("请求消息ID")
  public Long getMsgId() {
    return msgId;
  }

  public void setMsgId(Long msgId) {
    this.msgId = msgId;
  }

  /**
   * 接口来源（填写 13-销方手工回填）
  **/
  @JsonIgnore
  public MsPimInvoiceSyncSellerManualRequest reqFrom(Integer reqFrom) {
    // Any Integer is stored; the expected source code is only documented on the accessors and
    // nothing in this class checks it.
    this.reqFrom = reqFrom;
    return this;
  }

  @ApiModelProperty("接口来源（填写 13-销方手工回填）")
  public Integer getReqFrom() {
    return reqFrom;
  }

  public void setReqFrom(Integer reqFrom) {
    this.reqFrom = reqFrom;
  }

  /**
   * 发票主信息
  **/
  @JsonIgnore
  public MsPimInvoiceSyncSellerManualRequest invoiceMain(MsPimInvoiceSyncSellerManualMain invoiceMain) {
    this.invoiceMain = invoiceMain;
    return this;
  }

  @ApiModelProperty("发票主信息")
  public MsPimInvoiceSyncSellerManualMain getInvoiceMain() {
    return invoiceMain;
  }

  public void setInvoiceMain(MsPimInvoiceSyncSellerManualMain invoiceMain) {
    this.invoiceMain = invoiceMain;
  }

  /**
   * 发票明细
  **/
  @JsonIgnore
  public MsPimInvoiceSyncSellerManualRequest invoiceDetails(List<MsPimInvoiceSyncDetail> invoiceDetails) {
    // Stores the caller's list itself rather than a copy, so later edits to that list show up in
    // this request, and a null or unmodifiable list here makes addInvoiceDetailsItem fail.
    this.invoiceDetails = invoiceDetails;
    return this;
  }

  /**
   * Appends to whatever list invoiceDetails holds now; the initial ArrayList accepts it, but after
   * a null was set this throws NullPointerException.
   */
  public MsPimInvoiceSyncSellerManualRequest addInvoiceDetailsItem(MsPimInvoiceSyncDetail invoiceDetailsItem) {
    this.invoiceDetails.add(invoiceDetailsItem);
    return this;
  }

  @ApiModelProperty("发票明细")
  public List<MsPimInvoiceSyncDetail> getInvoiceDetails() {
    return invoiceDetails;
  }

  public void setInvoiceDetails(List<MsPimInvoiceSyncDetail> invoiceDetails) {
    this.invoiceDetails = invoiceDetails;
  }

  /**
   * 业务单
  **/
  @JsonIgnore
  public MsPimInvoiceSyncSellerManualRequest salesBills(List<MsPimInvoiceSyncSalesbill> salesBills) {
    this.salesBills = salesBills;
    return this;
  }

  /**
   * Same rule as for detail items: salesBills must still be a non-null, modifiable list for the
   * append to succeed.
   */
  public MsPimInvoiceSyncSellerManualRequest addSalesBillsItem(MsPimInvoiceSyncSalesbill salesBillsItem) {
    this.salesBills.add(salesBillsItem);
    return this;
  }

  @ApiModelProperty("业务单")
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
    // Comparing getClass rather than using instanceof means a subclass instance never equals an
    // instance of this class, even with identical fields.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MsPimInvoiceSyncSellerManualRequest pimInvoiceSyncSellerManualRequest = (MsPimInvoiceSyncSellerManualRequest) o;
    // Objects.equals counts two nulls as equal, and the lists compare element by element in order,
    // so the same details in another order make two requests unequal.
    return Objects.equals(this.msgId, pimInvoiceSyncSellerManualRequest.msgId) &&
        Objects.equals(this.reqFrom, pimInvoiceSyncSellerManualRequest.reqFrom) &&
        Objects.equals(this.invoiceMain, pimInvoiceSyncSellerManualRequest.invoiceMain) &&
        Objects.equals(this.invoiceDetails, pimInvoiceSyncSellerManualRequest.invoiceDetails) &&
        Objects.equals(this.salesBills, pimInvoiceSyncSellerManualRequest.salesBills);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields equals compares, so equal requests share a hash code; changing a
    // field after the request is put in a hash-based collection changes its hash.
    return Objects.hash(msgId, reqFrom, invoiceMain, invoiceDetails, salesBills);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class MsPimInvoiceSyncSellerManualRequest {\n");
    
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
    // A nested value printing as "class A {\n    x: 1\n}" comes back as "class A {\n        x: 1\n
    // }", so it lines up under its field name inside the outer braces.
    return o.toString().replace("\n", "\n    ");
  }

}
