package com.calnelor.phoenix.pim.client.model;

/**
 * 缴款书分页查询入参
 */
public class MsPimInvoiceCoveringWarrantPageRequest {
}
