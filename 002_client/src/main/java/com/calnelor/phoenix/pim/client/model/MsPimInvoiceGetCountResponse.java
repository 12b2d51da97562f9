package com.calnelor.phoenix.pim.client.model;

/**
 * 发票分页数据总数返回结果
 */
public class MsPimInvoiceGetCountResponse {
}
