package com.calnelor.phoenix.pim.client.model;

/**
 * 获取发票自定义字典信息入参
 */
public class MsPimInvoiceGetCustomDictRequest {
}
