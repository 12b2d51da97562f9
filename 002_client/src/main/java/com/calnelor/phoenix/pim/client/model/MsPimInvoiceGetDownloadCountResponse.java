package com.calnelor.phoenix.pim.client.model;

/**
 * 获取下载列表总数返回
 */
public class MsPimInvoiceGetDownloadCountResponse {
}
