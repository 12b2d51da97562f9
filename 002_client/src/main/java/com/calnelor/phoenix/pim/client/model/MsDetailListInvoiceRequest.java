package com.calnelor.phoenix.pim.client.model;

/**
 * 发票明细列表(按发票ID)入参
 */
public class MsDetailListInvoiceRequest {
}
