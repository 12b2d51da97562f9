package com.calnelor.phoenix.pim.client.model;

/**
 * 发票信息及明细返回
 */
public class PimInvoiceGetDetailResponse {
}
