package com.calnelor.phoenix.pim.client.model;

/**
 * 影像采集推送的单据信息
 */
public class MsBillInfo {
}
