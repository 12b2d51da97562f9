package com.calnelor.phoenix.pim.client.model;

/**
 * 获取发票分页数据总数入参
 */
public class MsPimInvoiceGetCountRequest {
}
