/*
 * Wraps an aggregation reply as a code, a message and a list of totals per purchaser, each held in
 * a nested @Data bean.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;

import lombok.Data;

@Data
public class PimInvoiceAuthAggregationResponse {

    private Integer code;

    private String message;

    private List<PimInvoiceAuthAggregation> result;

    /**
     * pim返回的汇总结果
     */
    @Data
    public static class PimInvoiceAuthAggregation{

        private Long count;

        /**
         * The sums are strings, so arithmetic on them needs parsing, while the count stays a Long.
         */
        private String amountWithoutTaxSum;

        private String amountWithTaxSum;

        private String taxAmountSum;

        private String effectiveTaxAmountSum;

        private Long purchaserCompanyId;

        private String purchaserTaxNo;

        private String purchaserName;
    }
}
