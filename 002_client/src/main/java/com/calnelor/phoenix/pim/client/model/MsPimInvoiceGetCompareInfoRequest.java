package com.calnelor.phoenix.pim.client.model;

/**
 * 获取三方待比对九要素信息入参
 */
public class MsPimInvoiceGetCompareInfoRequest {
}
