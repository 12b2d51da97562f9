package com.calnelor.phoenix.pim.client.model;

/**
 * 获取发票状态小代码返回
 */
public class MsPimInvoiceGetSysCodeResponse {
}
