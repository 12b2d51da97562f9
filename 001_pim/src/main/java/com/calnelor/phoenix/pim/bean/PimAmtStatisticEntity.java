/*
 * Aggregate of the invoice count and the summed amounts without tax, tax and with tax. BigDecimal
 * keeps the summed cent amounts exact.
 */
package com.calnelor.phoenix.pim.bean;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 发票金额统计
 */
@Data
public class PimAmtStatisticEntity {
    /**
     * 发票份数
     */
    private Long invoiceCount;
    private BigDecimal amountWithoutTax;
    private BigDecimal taxAmount;
    private BigDecimal amountWithTax;
}
