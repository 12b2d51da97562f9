package com.calnelor.phoenix.pim.client.model;

/**
 * 单据列表返回结果
 */
public class MsListBillsInfoResponse {
}
