package com.calnelor.phoenix.pim.client.model;

/**
 * 自定义导出的定义返回结果
 */
public class MsPimInvoiceGetCustomExportResponse {
}
