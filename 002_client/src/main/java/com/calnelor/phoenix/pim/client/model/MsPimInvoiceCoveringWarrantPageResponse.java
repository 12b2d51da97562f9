package com.calnelor.phoenix.pim.client.model;

/**
 * 缴款书分页数据返回结果
 */
public class MsPimInvoiceCoveringWarrantPageResponse {
}
