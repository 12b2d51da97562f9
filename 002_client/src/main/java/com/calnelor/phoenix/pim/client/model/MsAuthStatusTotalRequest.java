package com.calnelor.phoenix.pim.client.model;

/**
 * 认证状态汇总入参
 */
public class MsAuthStatusTotalRequest {
}
