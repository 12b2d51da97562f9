package com.calnelor.phoenix.pim.client.model;

/**
 * 业务状态变更(通用)入参
 */
public class MsBusinessStatusChangeRequest {
}
