package com.calnelor.phoenix.pim.client.model;

/**
 * 车辆信息返回结果
 */
public class MsGetSpreadInfoResponse {
}
