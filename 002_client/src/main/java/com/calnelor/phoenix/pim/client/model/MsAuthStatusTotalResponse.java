package com.calnelor.phoenix.pim.client.model;

/**
 * 认证状态汇总返回结果
 */
public class MsAuthStatusTotalResponse {
}
