package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

/**
 * 验真失败结果
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PimVerifyFailResult {
    /**
     * 返回结果
     */
    private ResultDTO result;

    /**
     * 验真失败的发票
     */
    @Data
    public static class ResultDTO {
        /**
         * 发票代码
         */
        private String invoiceCode;

        /**
         * 发票号码
         */
        private String invoiceNo;

        /**
         * 任务单号
         */
        private String taskId;
    }
}
