package com.calnelor.phoenix.pim.client.model;

/**
 * 运维发票数据返回结果
 */
public class MsOpsInvoiceQueryListResponse {
}
