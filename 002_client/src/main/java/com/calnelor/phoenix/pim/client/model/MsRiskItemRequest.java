package com.calnelor.phoenix.pim.client.model;

/**
 * 风险项接收入参
 */
public class MsRiskItemRequest {
}
