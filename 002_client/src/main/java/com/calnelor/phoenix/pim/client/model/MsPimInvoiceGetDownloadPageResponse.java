package com.calnelor.phoenix.pim.client.model;

/**
 * 获取下载列表分页数据返回
 */
public class MsPimInvoiceGetDownloadPageResponse {
}
