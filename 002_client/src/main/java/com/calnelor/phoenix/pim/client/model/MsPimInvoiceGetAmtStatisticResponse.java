package com.calnelor.phoenix.pim.client.model;

/**
 * 发票金额统计返回结果
 */
public class MsPimInvoiceGetAmtStatisticResponse {
}
