package com.calnelor.phoenix.pim.client.model;

/**
 * 组装报表数据入参
 */
public class MsReportCreateRequest {
}
