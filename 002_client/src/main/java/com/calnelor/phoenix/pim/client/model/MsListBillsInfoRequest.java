package com.calnelor.phoenix.pim.client.model;

/**
 * 单据列表查询入参
 */
public class MsListBillsInfoRequest {
}
