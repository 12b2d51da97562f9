package com.calnelor.phoenix.pim.client.model;

/**
 * 报关单分页数据返回结果
 */
public class MsPimInvoiceCustomsPageResponse {
}
