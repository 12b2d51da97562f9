/*
 * Holds the SQS queue names used by the listeners. PURCHASER_PIM_INVOICE_BUSINESS_STATUS_SYNC is
 * the queue PmInvoiceBusinessStatusListener subscribes to through its SQSListener annotation and
 * names in its log line.
 */
package com.calnelor.phoenix.pim.sqs;

public class SQSQueues {

    // 高优
    public static final String HIGH_SEND_COOPERATION_QUEUE = "it-bus-priority-high";
    // 低优
    public static final String LOW_SEND_COOPERATION_QUEUE = "it-bus-priority-low";
    // 中优
    public static final String MEDIUM_SEND_COOPERATION_QUEUE = "it-bus-priority-medium";
    // 旧发票数据同步
    public static final String PURCHASER_OLD_INVOICE_DATA_SYNC_QUEUE = "purchaser-old-invoice-data-sync-queue";

	// 认证统计结果
	public static final String PHOENIX_PIM_AUTH_STATISTICS_RESULT = "phoenix-pm-auth-statistics-result";

	// 认证统计结果(pm)
	public static final String PIM_AUTH_STATISTICS_RESULT = "pm-auth-statistics-result";
	// 发票业务状态同步
	public static final String PURCHASER_PIM_INVOICE_BUSINESS_STATUS_SYNC = "purchaser-pim-invoice-business-status-sync";
}
