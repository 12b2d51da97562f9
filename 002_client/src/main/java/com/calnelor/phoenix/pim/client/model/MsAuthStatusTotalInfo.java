package com.calnelor.phoenix.pim.client.model;

/**
 * 认证状态汇总信息
 */
public class MsAuthStatusTotalInfo {
}
