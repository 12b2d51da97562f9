package com.calnelor.phoenix.pim.client.model;

/**
 * 认证数据更新返回
 */
public class PimInvoiceAuthUpdateResponse {
}
