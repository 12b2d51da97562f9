package com.calnelor.phoenix.pim.client.model;

/**
 * 海关缴款书列表返回结果
 */
public class MsCustomsPaymentFormResponse {
}
