package com.calnelor.phoenix.pim.client.model;

/**
 * 添加单据/发票返回结果
 */
public class MsAddInvoiceBillResponse {
}
