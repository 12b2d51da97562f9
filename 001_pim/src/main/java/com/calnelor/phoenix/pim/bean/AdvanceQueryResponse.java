/*
 * Response model for the advanced invoice-pool query. code reports the outcome and result wraps
 * the matched records. Each Record pairs an invoice code and number with the business extension
 * block typed by MiddleInvoiceDetailResponse.
 */
package com.calnelor.phoenix.pim.bean;

import com.calnelor.phoenix.pim.client.model.MiddleInvoiceDetailResponse;

import java.util.List;

import lombok.Data;

/**
 * 中台发票池高级查询返回结果
 */
@Data
public class AdvanceQueryResponse {

    /**
     * 返回码（INVOICE0200-成功）
     */
    private String code;

    /**
     * The nested wrappers mirror the result.records shape of the reply, so it maps directly onto
     * these classes.
     */
    private Result result;

    @Data
    public static class Result {
        private List<Record> records;
    }

    @Data
    public static class Record {
        private String invoiceCode;
        private String invoiceNo;
        /**
         * 业务扩展信息
         */
        private MiddleInvoiceDetailResponse.BusinessExtend businessExtend;
    }
}
