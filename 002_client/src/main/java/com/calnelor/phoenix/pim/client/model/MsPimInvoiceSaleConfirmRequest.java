package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

import java.util.List;

/**
 * 核销入参
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsPimInvoiceSaleConfirmRequest {
    /**
     * 发票ID列表
     */
    private List<Long> invoiceIds;

    /**
     * 销方申报编号
     */
    private String saleConfirmNo;

    /**
     * 销方申报状态
     */
    private Integer saleConfirmStatus;

    /**
     * 销方申报所属期
     */
    private String saleConfirmPeriod;

    /**
     * 销方申报操作人ID
     */
    private Long saleConfirmUserId;

    /**
     * 销方申报操作人名称
     */
    private String saleConfirmUserName;

    /**
     * 销方申报备注
     */
    private String saleConfirmRemark;
}
