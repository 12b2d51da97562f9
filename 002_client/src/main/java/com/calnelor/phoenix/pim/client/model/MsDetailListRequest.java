package com.calnelor.phoenix.pim.client.model;

/**
 * 发票明细列表入参
 */
public class MsDetailListRequest {
}
