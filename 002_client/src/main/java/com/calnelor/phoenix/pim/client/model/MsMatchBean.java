package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;

import lombok.Data;

/**
 * 发票配单信息
 */
@ApiModel(description = "发票配单信息")
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class MsMatchBean {

    /**
     * 发票ID
     */
    private Long invoiceId;

    /**
     * 业务ID
     */
    private Long bussinessId;

    /**
     * 业务编号（结算单号）
     */
    private String bussinessNo;

    /**
     * 匹配类型
     */
    private Integer matchType;

    /**
     * 匹配金额
     */
    private String matchAmount;

    /**
     * 是否需确认
     */
    private Boolean ableConfirm;

    /**
     * 结算单划扣单号
     */
    private String salesbillChargeUpNo;

    /**
     * 结算单划扣状态
     */
    private Integer salesbillChargeUpStatus;

    /**
     * 结算单交易类型
     */
    private String salesbillType;

    /**
     * 协同标识
     */
    private Boolean cooperateFlag;
}
