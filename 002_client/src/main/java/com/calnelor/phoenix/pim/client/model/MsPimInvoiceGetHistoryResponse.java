package com.calnelor.phoenix.pim.client.model;

/**
 * 获取发票操作日志返回
 */
public class MsPimInvoiceGetHistoryResponse {
}
