package com.calnelor.phoenix.pim.client.model;

/**
 * 会计凭证分页数据
 */
public class AccountingVoucherResponse {
}
