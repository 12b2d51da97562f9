package com.calnelor.phoenix.pim.client.model;

/**
 * 获取发票操作日志入参
 */
public class MsPimInvoiceGetHistoryRequest {
}
