package com.calnelor.phoenix.pim.client.model;

/**
 * 海关缴款书列表查询入参
 */
public class MsSearchCustomsPaymentFormRequest {
}
