package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

import java.util.List;

/**
 * 付款入参
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsPimInvoicePaymentRequest {
    /**
     * 发票ID列表
     */
    private List<Long> invoiceIds;

    /**
     * 付款金额
     */
    private String paymentAmount;

    /**
     * 付款状态
     */
    private Integer paymentStatus;

    /**
     * 付款日期
     */
    private String paymentDate;
}
