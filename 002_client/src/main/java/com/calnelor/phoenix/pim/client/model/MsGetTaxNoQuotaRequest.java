package com.calnelor.phoenix.pim.client.model;

/**
 * 获取税号限额入参
 */
public class MsGetTaxNoQuotaRequest {
}
