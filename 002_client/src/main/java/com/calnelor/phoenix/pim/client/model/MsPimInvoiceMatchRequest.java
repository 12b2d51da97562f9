package com.calnelor.phoenix.pim.client.model;

/**
 * 配单入参
 */
public class MsPimInvoiceMatchRequest {
}
