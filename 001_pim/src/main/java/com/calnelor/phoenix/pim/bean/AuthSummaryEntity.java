/*
 * Aggregation row of invoices grouped by invoice type and tax period. It carries the count and the
 * summed amounts without tax, tax, with tax and effective deductible tax.
 */
package com.calnelor.phoenix.pim.bean;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 认证汇总（按发票类型、税款所属期分组）
 */
@Data
public class AuthSummaryEntity {
    private String invoiceType;
    private String authTaxPeriod;
    /**
     * 发票份数
     */
    private Long invoiceCount;
    /**
     * The amounts are BigDecimal so that sums of cent values stay exact.
     */
    private BigDecimal amountWithoutTax;
    private BigDecimal taxAmount;
    private BigDecimal amountWithTax;
    /**
     * 有效抵扣税额
     */
    private BigDecimal effectiveTaxAmount;
}
