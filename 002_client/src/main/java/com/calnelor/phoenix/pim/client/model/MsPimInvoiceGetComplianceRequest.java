package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;

import lombok.Data;

/**
 * 获取不合规信息入参
 */
@ApiModel(description = "获取不合规信息入参")
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class MsPimInvoiceGetComplianceRequest {

    /**
     * 外部来源 0-发票
     */
    private Integer outerFrom;

    /**
     * 外部ID
     */
    private Long outerId;
}
