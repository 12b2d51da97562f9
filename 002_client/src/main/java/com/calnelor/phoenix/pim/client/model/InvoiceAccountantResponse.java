package com.calnelor.phoenix.pim.client.model;

/**
 * 发票与会计凭证分页数据
 */
public class InvoiceAccountantResponse {
}
