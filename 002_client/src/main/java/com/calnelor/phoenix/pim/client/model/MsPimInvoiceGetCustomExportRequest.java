package com.calnelor.phoenix.pim.client.model;

/**
 * 获取自定义导出的定义入参
 */
public class MsPimInvoiceGetCustomExportRequest {
}
