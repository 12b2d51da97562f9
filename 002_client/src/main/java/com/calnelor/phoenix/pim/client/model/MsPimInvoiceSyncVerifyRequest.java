/*
 * Holds a request that syncs an invoice coming from verification: a message id, a source code, one
 * main invoice record and a list of detail lines, mapped to JSON by Jackson. Fields are set either
 * by bean setters or by chainable methods that assign and return this. Unlike the seller manual
 * request it carries no sales bill list, and equals, hashCode and toString all cover the same four
 * fields.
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
 * Null fields are dropped from the output; invoiceDetails begins as an empty list and is therefore
 * written as [] unless it is set to null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)

public class MsPimInvoiceSyncVerifyRequest {
  @JsonProperty("msgId")
  private Long msgId = null;

  @JsonProperty("reqFrom")
  private Integer reqFrom = null;

  @JsonProperty("invoiceMain")
  private MsPimInvoiceSyncVerifyMain invoiceMain = null;

  @JsonProperty("invoiceDetails")
  private List<MsPimInvoiceSyncDetail> invoiceDetails = new ArrayList<MsPimInvoiceSyncDetail>();

  /**
   * 请求消息ID
  **/
  @JsonIgnore
  public MsPimInvoiceSyncVerifyRequest msgId(Long msgId) {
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
   * 接口来源（填写 21-国税验真）
  **/
  @JsonIgnore
  public MsPimInvoiceSyncVerifyRequest reqFrom(Integer reqFrom) {
    // Whatever Integer is passed is kept; the source code named on the getter is not validated
    // here.
    this.reqFrom = reqFrom;
    return this;
  }

  @ApiModelProperty("接口来源（填写 21-国税验真）")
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
  public MsPimInvoiceSyncVerifyRequest invoiceMain(MsPimInvoiceSyncVerifyMain invoiceMain) {
    this.invoiceMain = invoiceMain;
    return this;
  }

  @ApiModelProperty("发票主信息")
  public MsPimInvoiceSyncVerifyMain getInvoiceMain() {
    return invoiceMain;
  }

  public void setInvoiceMain(MsPimInvoiceSyncVerifyMain invoiceMain) {
    this.invoiceMain = invoiceMain;
  }

  /**
   * 发票明细
  **/
  @JsonIgnore
  public MsPimInvoiceSyncVerifyRequest invoiceDetails(List<MsPimInvoiceSyncDetail> invoiceDetails) {
    // Keeps the caller's list reference, so changes the caller makes afterwards also change this
    // request.
    this.invoiceDetails = invoiceDetails;
    return this;
  }

  public MsPimInvoiceSyncVerifyRequest addInvoiceDetailsItem(MsPimInvoiceSyncDetail invoiceDetailsItem) {
    // Needs invoiceDetails to be a non-null, modifiable list; the initial ArrayList meets this,
    // while a null or fixed-size list set earlier makes this call throw.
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


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Requires the exact same runtime class, so subclass instances never compare equal to this
    // one.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MsPimInvoiceSyncVerifyRequest pimInvoiceSyncVerifyRequest = (MsPimInvoiceSyncVerifyRequest) o;
    return Objects.equals(this.msgId, pimInvoiceSyncVerifyRequest.msgId) &&
        Objects.equals(this.reqFrom, pimInvoiceSyncVerifyRequest.reqFrom) &&
        Objects.equals(this.invoiceMain, pimInvoiceSyncVerifyRequest.invoiceMain) &&
        Objects.equals(this.invoiceDetails, pimInvoiceSyncVerifyRequest.invoiceDetails);
  }

  @Override
  public int hashCode() {
    // Uses the same four fields as equals so that equal requests always hash alike.
    return Objects.hash(msgId, reqFrom, invoiceMain, invoiceDetails);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class MsPimInvoiceSyncVerifyRequest {\n");
    
    sb.append("    msgId: ").append(toIndentedString(msgId)).append("\n");
    sb.append("    reqFrom: ").append(toIndentedString(reqFrom)).append("\n");
    sb.append("    invoiceMain: ").append(toIndentedString(invoiceMain)).append("\n");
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
    // Every newline inside the nested text gets four extra spaces, keeping multi-line nested
    // objects and lists indented within this object's braces.
    return o.toString().replace("\n", "\n    ");
  }

}
