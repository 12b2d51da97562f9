/*
 * Holds a customs payment check response as plain data: a top-level code and message plus a nested
 * result record. Lombok @Data generates getters, setters, equals, hashCode and toString for both
 * classes.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class PimCustomsPaymentResponse {
    /**
     * 返回状态码
     */
    private String code;

    private String message;

    /**
     * No default is assigned, so this stays null until it is set.
     */
    private PimCustomsPaymentResult result;


    /**
     * Being static, this class can be instantiated without an outer response. Every field is a
     * String, so an amount such as 12.50 or a YYYY-MM period stays text and must be parsed before
     * arithmetic or comparison.
     */
    @Data
    public static class PimCustomsPaymentResult {
        /**
         * 购买方纳税人识别号
         */
        private String buyerTaxNo;

        /**
         * 购货方名称
         */
        private String buyerName;
        /**
         * 开票日期，日期格式为 YYYY-MM-DD
         */
        private String dateIssued;

        /**
         * 完税凭证号码
         */
        private String customsPaymentNo;

        /**
         * 抵扣税额，单位元 2 位小数
         */
        private String effectiveTaxAmount;

        /**
         * 查验用途， 0代表认证 1代表申报抵扣
         */
        private String checkPurpose;

        /**
         * 查验状态， 0代表正常 1代表不满足查验条件 2代表查验超时 3代表未查到该缴款书号码
         */
        private String authStatus;

        /**
         * 税款所属期,YYYY-MM格式
         */
        private String authTaxPeriod;

        /**
         * 查验备注信息。仅当查验状态为0有效。
         */
        private String authRemark;
        /**
         * 查验人Id
         */
        private String checkUserId;

        /**
         * 查验人姓名
         */
        private String checkUserName;

        /**
         * 查验日期	YYYY-MM-DD
         */
        private String checkTime;

        /**
         * 任务单号
         */
        private String taskId;


    }
}
