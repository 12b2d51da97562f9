package com.calnelor.phoenix.pim.client.model;

/**
 * 报关单明细
 */
public class MsInvoiceCustomsItems {
}
