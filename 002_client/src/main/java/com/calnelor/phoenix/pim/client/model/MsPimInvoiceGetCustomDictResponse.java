package com.calnelor.phoenix.pim.client.model;

/**
 * 发票自定义字典信息返回结果
 */
public class MsPimInvoiceGetCustomDictResponse {
}
