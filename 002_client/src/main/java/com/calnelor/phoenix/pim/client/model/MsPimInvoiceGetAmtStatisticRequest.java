package com.calnelor.phoenix.pim.client.model;

/**
 * 获取发票金额统计入参
 */
public class MsPimInvoiceGetAmtStatisticRequest {
}
