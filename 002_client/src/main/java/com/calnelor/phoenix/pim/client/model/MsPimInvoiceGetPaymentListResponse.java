package com.calnelor.phoenix.pim.client.model;

/**
 * 获取发票付款分页数据返回
 */
public class MsPimInvoiceGetPaymentListResponse {
}
