package com.calnelor.phoenix.pim.client.model;

/**
 * 外部删除单据入参
 */
public class MsBillInfoRequest {
}
