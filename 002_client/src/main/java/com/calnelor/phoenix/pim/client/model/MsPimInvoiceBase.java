/*
 * Carries one invoice's match data: its ID, match amount, business number and ID, match type and
 * match status. Lombok's @Data generates the getters, setters, equals, hashCode and toString, and
 * Jackson maps each field by its JSON name, leaving out fields that are null.
 */
package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;

import lombok.Data;

@ApiModel(description = "批量更新记账状态入参")
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class MsPimInvoiceBase {
    /**
     * 发票ID
     */
    @JsonProperty("invoiceId")
    private Long invoiceId = null;

    /**
     * 匹配金额
     */
    @JsonProperty("matchAmount")
    private String matchAmount = null;

    /**
     * 业务编号
     */
    @JsonProperty("bussinessNo")
    private String bussinessNo = null;

    /**
     * 业务ID
     */
    @JsonProperty("bussinessId")
    private Long bussinessId = null;

    /**
     * 匹配类型
     */
    @JsonProperty("matchType")
    private Integer matchType = null;

    /**
     * 匹配状态
     */
    @JsonProperty("matchStatus")
    private Integer matchStatus = null;
}
