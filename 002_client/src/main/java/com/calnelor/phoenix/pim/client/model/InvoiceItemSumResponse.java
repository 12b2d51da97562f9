package com.calnelor.phoenix.pim.client.model;

/**
 * 发票明细商品统计(对外)结果
 */
public class InvoiceItemSumResponse {
}
