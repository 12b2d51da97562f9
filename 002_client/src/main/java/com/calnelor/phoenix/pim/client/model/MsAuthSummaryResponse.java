package com.calnelor.phoenix.pim.client.model;

/**
 * 认证汇总返回结果
 */
public class MsAuthSummaryResponse {
}
