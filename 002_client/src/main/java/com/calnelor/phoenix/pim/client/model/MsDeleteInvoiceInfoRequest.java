package com.calnelor.phoenix.pim.client.model;

/**
 * 单据下关联的发票删除入参
 */
public class MsDeleteInvoiceInfoRequest {
}
