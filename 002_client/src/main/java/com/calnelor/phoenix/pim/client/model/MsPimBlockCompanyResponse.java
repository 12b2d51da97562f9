package com.calnelor.phoenix.pim.client.model;

/**
 * 风险供应商返回结果
 */
public class MsPimBlockCompanyResponse {
}
