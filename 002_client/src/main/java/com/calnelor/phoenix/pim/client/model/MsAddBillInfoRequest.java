package com.calnelor.phoenix.pim.client.model;

/**
 * 对公发票下添加单据入参
 */
public class MsAddBillInfoRequest {
}
