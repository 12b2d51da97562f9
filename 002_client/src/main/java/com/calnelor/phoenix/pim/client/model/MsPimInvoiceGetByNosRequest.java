package com.calnelor.phoenix.pim.client.model;

/**
 * 获取多张发票信息入参
 */
public class MsPimInvoiceGetByNosRequest {
}
