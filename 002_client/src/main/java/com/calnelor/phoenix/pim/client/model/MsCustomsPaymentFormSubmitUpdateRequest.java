package com.calnelor.phoenix.pim.client.model;

/**
 * 海关缴款书修改入参
 */
public class MsCustomsPaymentFormSubmitUpdateRequest {
}
