package com.calnelor.phoenix.pim.client.model;

/**
 * 删除单据入参
 */
public class MsDeleteBillInfoRequest {
}
