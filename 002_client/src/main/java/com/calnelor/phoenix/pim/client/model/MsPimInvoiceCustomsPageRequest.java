package com.calnelor.phoenix.pim.client.model;

/**
 * 报关单分页查询入参
 */
public class MsPimInvoiceCustomsPageRequest {
}
