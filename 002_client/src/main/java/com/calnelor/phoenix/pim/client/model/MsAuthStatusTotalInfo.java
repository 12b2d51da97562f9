package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

/**
 * 认证状态汇总信息
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsAuthStatusTotalInfo {
    /**
     * 认证状态（按认证状态汇总时）
     */
    private Integer authStatus;

    /**
     * 发票类型（按发票类型、税款所属期汇总时）
     */
    private String invoiceType;

    /**
     * 税款所属期（按发票类型、税款所属期汇总时）
     */
    private String authTaxPeriod;

    /**
     * 发票份数
     */
    private Long invoiceCount;

    /**
     * 不含税金额合计
     */
    private String amountWithoutTax;

    /**
     * 税额合计
     */
    private String taxAmount;

    /**
     * 含税金额合计
     */
    private String amountWithTax;

    /**
     * 有效抵扣税额合计
     */
    private String effectiveTaxAmount;
}
