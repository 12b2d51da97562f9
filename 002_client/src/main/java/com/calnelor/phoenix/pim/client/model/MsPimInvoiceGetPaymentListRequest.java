package com.calnelor.phoenix.pim.client.model;

/**
 * 获取发票付款分页数据入参
 */
public class MsPimInvoiceGetPaymentListRequest {
}
