package com.calnelor.phoenix.pim.client.model;

/**
 * 不合规发票tab统计返回
 */
public class MsPimInvoiceGetInComplianceTabsResponse {
}
