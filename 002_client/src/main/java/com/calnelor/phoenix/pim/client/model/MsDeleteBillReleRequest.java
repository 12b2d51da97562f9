package com.calnelor.phoenix.pim.client.model;

/**
 * 发票下关联的单据删除入参
 */
public class MsDeleteBillReleRequest {
}
