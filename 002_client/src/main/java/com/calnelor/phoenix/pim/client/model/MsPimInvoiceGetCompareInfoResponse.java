package com.calnelor.phoenix.pim.client.model;

/**
 * 三方待比对九要素信息返回结果
 */
public class MsPimInvoiceGetCompareInfoResponse {
}
