/*
 * Holds the request for looking up message handling results: a source code and a list of message
 * IDs. Values can be set with plain setters or with chained fluent methods that return the same
 * instance. Jackson writes both fields under their own names and leaves reqFrom out when it is
 * null. equals, hashCode and toString all use both fields, so a null list and an empty list count
 * as different.
 */
package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@JsonInclude(JsonInclude.Include.NON_NULL)

public class MsPimInvoiceGetMsgDealResultRequest   {

  @JsonProperty("reqFrom")
  private Integer reqFrom = null;

  @JsonProperty("reqMsgIds")
  private List<Long> reqMsgIds = new ArrayList<Long>();

  /**
   * Fluent form of setReqFrom, ignored by Jackson and returning this so calls chain, e.g. new
   * MsPimInvoiceGetMsgDealResultRequest().reqFrom(11).addReqMsgIdsItem(5L).
   */
  @JsonIgnore
  public MsPimInvoiceGetMsgDealResultRequest reqFrom(Integer reqFrom) {
    this.reqFrom = reqFrom;
    return this;
  }

  /**
   * 接口来源  11-销方直连 12-销方抽取  13-销方手工回填   21-国税验真   22-国税底账  31-影像识别
   * @return reqFrom
   **/
  @ApiModelProperty("接口来源  11-销方直连 12-销方抽取  13-销方手工回填   21-国税验真   22-国税底账  31-影像识别")
  public Integer getReqFrom() {
    return reqFrom;
  }

  public void setReqFrom(Integer reqFrom) {
    this.reqFrom = reqFrom;
  }

  @JsonIgnore
  public MsPimInvoiceGetMsgDealResultRequest reqMsgIds(List<Long> reqMsgIds) {
    this.reqMsgIds = reqMsgIds;
    return this;
  }

  /**
   * Appends to the currently held list in place. It throws NullPointerException if the list was
   * set to null, and UnsupportedOperationException if an unmodifiable list was passed in.
   */
  public MsPimInvoiceGetMsgDealResultRequest addReqMsgIdsItem(Long reqMsgIdsItem) {
    this.reqMsgIds.add(reqMsgIdsItem);
    return this;
  }

  /**
   * 请求消息ID数组
   * @return reqMsgIds
   **/
  @ApiModelProperty("请求消息ID数组")
  public List<Long> getReqMsgIds() {
    return reqMsgIds;
  }

  public void setReqMsgIds(List<Long> reqMsgIds) {
    this.reqMsgIds = reqMsgIds;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Requiring the same class means a subclass instance never equals a base instance, even when
    // the field values match.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MsPimInvoiceGetMsgDealResultRequest pimInvoiceGetMsgDealResultRequest = (MsPimInvoiceGetMsgDealResultRequest) o;
    return Objects.equals(this.reqFrom, pimInvoiceGetMsgDealResultRequest.reqFrom) &&
        Objects.equals(this.reqMsgIds, pimInvoiceGetMsgDealResultRequest.reqMsgIds);
  }

  @Override
  public int hashCode() {
    return Objects.hash(reqFrom, reqMsgIds);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class MsPimInvoiceGetMsgDealResultRequest {\n");
    
    sb.append("    reqFrom: ").append(toIndentedString(reqFrom)).append("\n");
    sb.append("    reqMsgIds: ").append(toIndentedString(reqMsgIds)).append("\n");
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
    // Adds four spaces after every line break, so a nested value whose toString spans lines A and
    // B prints as A, a newline, four spaces, then B, staying inside the enclosing block.
    return o.toString().replace("\n", "\n    ");
  }

}
