package com.calnelor.phoenix.pim.client.model;

/**
 * 对公单据下添加发票入参
 */
public class MsAddInvoiceInfoRequest {
}
