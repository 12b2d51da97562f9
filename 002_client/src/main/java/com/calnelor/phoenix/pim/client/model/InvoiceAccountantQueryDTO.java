package com.calnelor.phoenix.pim.client.model;

/**
 * 发票与会计凭证分页查询参数
 */
public class InvoiceAccountantQueryDTO {
}
