package com.calnelor.phoenix.pim.client.model;

/**
 * 税号限额返回结果
 */
public class MsGetTaxNoQuotaResponse {
}
