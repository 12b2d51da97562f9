package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;

import lombok.Data;

/**
 * 认证状态数据
 */
@ApiModel(description = "认证状态数据")
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class MsAuthData {

    /**
     * 发票ID
     */
    private Long invoiceId;

    /**
     * 认证状态
     */
    private Integer authStatus;

    /**
     * 抵扣用途
     */
    private Integer authUse;

    /**
     * 勾选标识
     */
    private Integer authStyle;

    /**
     * 税款所属期 YYYYMM
     */
    private String authTaxPeriod;

    /**
     * 认证请求时间（毫秒）
     */
    private Long authRequestTime;

    /**
     * 认证请求人
     */
    private String authRequestUserName;

    /**
     * 认证备注
     */
    private String authRemark;
}
