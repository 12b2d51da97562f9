package com.calnelor.phoenix.pim.client.model;

/**
 * 开放接口发票明细查询返回
 */
public class PimOpenInvoiceDetailsQueryResponse {
}
