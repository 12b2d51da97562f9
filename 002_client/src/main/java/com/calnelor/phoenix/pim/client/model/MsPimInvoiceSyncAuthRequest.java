/*
 * Request body for syncing an invoice's authentication data: a message ID, reqFrom and actionFrom
 * codes, an operation remark, one MsPimInvoiceSyncAuthMain header and a list of
 * MsPimInvoiceSyncDetail lines. Jackson reads and writes each field under its @JsonProperty key
 * and skips nulls on output because of NON_NULL. An unset invoiceMain is therefore absent from the
 * JSON, while invoiceDetails, which starts empty, is sent as []. The chainable methods return
 * this, so a request can be built in one expression before it is serialized.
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
 * (InvoiceSyncAuth)实体类进项发票同步认证基本对象
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsPimInvoiceSyncAuthRequest {
  /**
   * A boxed Long, so an unassigned ID is null and not serialized, rather than defaulting to 0.
   */
  @JsonProperty("msgId")
  private Long msgId = null;

  /**
   * An Integer code with no range check in this class; any value, including null, is stored and
   * sent as given.
   */
  @JsonProperty("reqFrom")
  private Integer reqFrom = null;

  @JsonProperty("opRemark")
  private String opRemark = null;

  /**
   * A single nested object that stays null until set; its own equals, hashCode and toString feed
   * into this class's versions.
   */
  @JsonProperty("invoiceMain")
  private MsPimInvoiceSyncAuthMain invoiceMain = null;

  /**
   * Starts as an empty ArrayList so addInvoiceDetailsItem works immediately; replacing it through
   * setInvoiceDetails or invoiceDetails shares the caller's list rather than copying it.
   */
  @JsonProperty("invoiceDetails")
  private List<MsPimInvoiceSyncDetail> invoiceDetails = new ArrayList<>();

  @JsonProperty("actionFrom")
  private Integer actionFrom = null;

  /**
   * 请求消息ID
   * @return msgId
  **/
  @ApiModelProperty("请求消息ID")

  public Long getMsgId() {
    return msgId;
  }

  public void setMsgId(Long msgId) {
    this.msgId = msgId;
  }

  @JsonIgnore
  public MsPimInvoiceSyncAuthRequest msgId(Long msgId) {
    this.msgId = msgId;
    return this;
  }

  /**
   * 接口来源（填写 22-国税底账）
   * @return reqFrom
  **/
  @ApiModelProperty("接口来源（填写 22-国税底账）")

  public Integer getReqFrom() {
    return reqFrom;
  }

  public void setReqFrom(Integer reqFrom) {
    this.reqFrom = reqFrom;
  }

  @JsonIgnore
  public MsPimInvoiceSyncAuthRequest reqFrom(Integer reqFrom) {
    this.reqFrom = reqFrom;
    return this;
  }

  /**
   * 操作备注 记录到操作日志
   * @return opRemark
  **/
  @ApiModelProperty("操作备注 记录到操作日志")

  public String getOpRemark() {
    return opRemark;
  }

  public void setOpRemark(String opRemark) {
    this.opRemark = opRemark;
  }

  @JsonIgnore
  public MsPimInvoiceSyncAuthRequest opRemark(String opRemark) {
    this.opRemark = opRemark;
    return this;
  }

  /**
   * 发票主信息
   * @return invoiceMain
  **/
  @ApiModelProperty("发票主信息")

  public MsPimInvoiceSyncAuthMain getInvoiceMain() {
    return invoiceMain;
  }

  public void setInvoiceMain(MsPimInvoiceSyncAuthMain invoiceMain) {
    this.invoiceMain = invoiceMain;
  }

  @JsonIgnore
  public MsPimInvoiceSyncAuthRequest invoiceMain(MsPimInvoiceSyncAuthMain invoiceMain) {
    this.invoiceMain = invoiceMain;
    return this;
  }

  /**
   * 发票明细
   * @return invoiceDetails
  **/
  @ApiModelProperty("发票明细")

  public List<MsPimInvoiceSyncDetail> getInvoiceDetails() {
    return invoiceDetails;
  }

  public void setInvoiceDetails(List<MsPimInvoiceSyncDetail> invoiceDetails) {
    this.invoiceDetails = invoiceDetails;
  }

  @JsonIgnore
  public MsPimInvoiceSyncAuthRequest invoiceDetails(List<MsPimInvoiceSyncDetail> invoiceDetails) {
    this.invoiceDetails = invoiceDetails;
    return this;
  }

  /**
   * Adds to the current list in order; it fails with NullPointerException if the list was set to
   * null and with UnsupportedOperationException if an unmodifiable list was set.
   */
  public MsPimInvoiceSyncAuthRequest addInvoiceDetailsItem(MsPimInvoiceSyncDetail invoiceDetailsItem) {
    this.invoiceDetails.add(invoiceDetailsItem);
    return this;
  }

  /**
   * 1-认证操作，22-国税操作
   * @return actionFrom
  **/
  @ApiModelProperty("1-认证操作，22-国税操作")

  public Integer getActionFrom() {
    return actionFrom;
  }

  public void setActionFrom(Integer actionFrom) {
    this.actionFrom = actionFrom;
  }

  @JsonIgnore
  public MsPimInvoiceSyncAuthRequest actionFrom(Integer actionFrom) {
    this.actionFrom = actionFrom;
    return this;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MsPimInvoiceSyncAuthRequest pimInvoiceSyncAuthRequest = (MsPimInvoiceSyncAuthRequest) o;
    // All six fields must match; invoiceMain is compared through its own equals, and
    // invoiceDetails element by element in order.
    return Objects.equals(this.msgId, pimInvoiceSyncAuthRequest.msgId) &&
        Objects.equals(this.reqFrom, pimInvoiceSyncAuthRequest.reqFrom) &&
        Objects.equals(this.opRemark, pimInvoiceSyncAuthRequest.opRemark) &&
        Objects.equals(this.invoiceMain, pimInvoiceSyncAuthRequest.invoiceMain) &&
        Objects.equals(this.invoiceDetails, pimInvoiceSyncAuthRequest.invoiceDetails) &&
        Objects.equals(this.actionFrom, pimInvoiceSyncAuthRequest.actionFrom);
  }

  @Override
  public int hashCode() {
    // Uses the same fields as equals, so equal requests hash alike; editing the nested main object
    // or the details list changes the result.
    return Objects.hash(msgId, reqFrom, opRemark, invoiceMain, invoiceDetails, actionFrom);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class MsPimInvoiceSyncAuthRequest {\n");
    
    sb.append("    msgId: ").append(toIndentedString(msgId)).append("\n");
    sb.append("    reqFrom: ").append(toIndentedString(reqFrom)).append("\n");
    sb.append("    opRemark: ").append(toIndentedString(opRemark)).append("\n");
    sb.append("    invoiceMain: ").append(toIndentedString(invoiceMain)).append("\n");
    sb.append("    invoiceDetails: ").append(toIndentedString(invoiceDetails)).append("\n");
    sb.append("    actionFrom: ").append(toIndentedString(actionFrom)).append("\n");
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
    // Indents the lines after the first so the nested invoiceMain and detail dumps appear four
    // spaces deeper under their labels.
    return o.toString().replace("\n", "\n    ");
  }
}
