package com.calnelor.phoenix.pim.client.model;

/**
 * 发票迁移入参
 */
public class InvoiceTransferRequest {
}
