package com.calnelor.phoenix.pim.client.model;

/**
 * 开放接口发票查询返回
 */
public class OpenInvoiceQueryResponse {
}
