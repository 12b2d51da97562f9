package com.calnelor.phoenix.pim.client.model;

/**
 * 多张发票信息返回结果
 */
public class MsPimInvoiceGetByNosResponse {
}
