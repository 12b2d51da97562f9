package com.calnelor.phoenix.pim.client.model;

/**
 * 发票全字段数据返回
 */
public class PimFullFieldResponse {
}
