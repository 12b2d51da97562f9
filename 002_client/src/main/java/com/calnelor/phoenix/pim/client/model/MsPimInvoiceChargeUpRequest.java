package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;

import java.util.List;

import lombok.Data;

/**
 * 记账入参
 */
@ApiModel(description = "记账入参")
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class MsPimInvoiceChargeUpRequest {

    /**
     * 发票ID集合
     */
    private List<Long> invoiceIds;

    /**
     * 记账状态
     */
    private Integer chargeUpStatus;

    /**
     * 记账凭证号
     */
    private String chargeUpNo;

    /**
     * 记账所属期 YYYYMM
     */
    private String chargeUpPeriod;

    /**
     * 记账备注
     */
    private String chargeUpRemark;

    /**
     * 记账人ID
     */
    private Long chargeUpUserId;

    /**
     * 记账人
     */
    private String chargeUpUserName;
}
