package com.calnelor.phoenix.pim.client.model;

/**
 * 认证汇总入参
 */
public class MsAuthSummaryRequest {
}
