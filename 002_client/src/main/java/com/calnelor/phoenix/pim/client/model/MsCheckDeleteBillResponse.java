package com.calnelor.phoenix.pim.client.model;

/**
 * 删除单据时查询是否能直接删除返回结果
 */
public class MsCheckDeleteBillResponse {
}
