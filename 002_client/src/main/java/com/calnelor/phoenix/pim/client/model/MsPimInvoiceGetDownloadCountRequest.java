package com.calnelor.phoenix.pim.client.model;

/**
 * 获取下载列表总数入参
 */
public class MsPimInvoiceGetDownloadCountRequest {
}
