package com.calnelor.phoenix.pim.client.model;

/**
 * 批量更新自定义字段入参
 */
public class MsBatchUpdateFieldRequest {
}
