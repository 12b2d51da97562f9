package com.calnelor.phoenix.pim.client.model;

/**
 * 获取消息处理结果返回
 */
public class MsPimInvoiceGetMsgDealResultResponse {
}
