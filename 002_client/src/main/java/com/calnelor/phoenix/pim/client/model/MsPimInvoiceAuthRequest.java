package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;

import java.util.List;

import lombok.Data;

/**
 * 认证入参
 */
@ApiModel(description = "认证入参")
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class MsPimInvoiceAuthRequest {

    /**
     * 发票ID集合
     */
    private List<Long> invoiceIds;

    /**
     * 认证状态
     */
    private Integer authStatus;

    /**
     * 勾选标识
     */
    private Integer authStyle;

    /**
     * 认证同步状态
     */
    private Integer authSyncStatus;

    /**
     * 抵扣用途
     */
    private Integer authUse;

    /**
     * 不抵扣原因
     */
    private String bdkReason;

    /**
     * 认证业务日期 YYYYMMDD
     */
    private String authBussiDate;

    /**
     * 认证所属期 YYYYMM
     */
    private String authTaxPeriod;

    /**
     * 认证请求时间（毫秒）
     */
    private Long authRequestTime;

    /**
     * 认证响应时间（毫秒）
     */
    private Long authResponseTime;

    /**
     * 认证请求人ID
     */
    private Long authRequestUserId;

    /**
     * 认证请求人
     */
    private String authRequestUserName;

    /**
     * 认证备注
     */
    private String authRemark;
}
