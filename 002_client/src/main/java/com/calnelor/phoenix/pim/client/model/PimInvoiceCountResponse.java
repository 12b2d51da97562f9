package com.calnelor.phoenix.pim.client.model;

/**
 * 按购方税号分组统计发票返回
 */
public class PimInvoiceCountResponse {
}
