package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 修改发票占用金额入参
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsInvoiceOccupationAmountRequest {
    /**
     * 单据ID
     */
    private Long billId;

    /**
     * 发票ID
     */
    private Long invoiceId;

    /**
     * 占用金额
     */
    private BigDecimal occupationAmount;

    /**
     * 操作人姓名
     */
    private String sysUserName;
}
