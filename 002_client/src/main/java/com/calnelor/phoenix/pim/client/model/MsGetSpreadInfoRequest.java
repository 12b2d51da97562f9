package com.calnelor.phoenix.pim.client.model;

/**
 * 获取车辆信息入参
 */
public class MsGetSpreadInfoRequest {
}
