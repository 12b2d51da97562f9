package com.calnelor.phoenix.pim.client.model;

/**
 * 获取下载列表分页数据入参
 */
public class MsPimInvoiceGetDownloadPageRequest {
}
