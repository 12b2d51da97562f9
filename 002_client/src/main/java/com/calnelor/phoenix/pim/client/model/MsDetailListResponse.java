package com.calnelor.phoenix.pim.client.model;

/**
 * 发票明细列表返回结果
 */
public class MsDetailListResponse {
}
