package com.calnelor.phoenix.pim.client.model;

/**
 * 销方公司名称查询返回
 */
public class SellerCompanyResponse {
}
