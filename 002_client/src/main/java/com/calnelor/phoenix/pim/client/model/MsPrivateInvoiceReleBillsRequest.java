package com.calnelor.phoenix.pim.client.model;

/**
 * 对私发票下关联的单据查询入参
 */
public class MsPrivateInvoiceReleBillsRequest {
}
