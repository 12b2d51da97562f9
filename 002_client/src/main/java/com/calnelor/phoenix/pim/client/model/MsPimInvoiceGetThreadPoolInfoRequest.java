package com.calnelor.phoenix.pim.client.model;

/**
 * 获取线程池监控信息入参
 */
public class MsPimInvoiceGetThreadPoolInfoRequest {
}
