package com.calnelor.phoenix.pim.client.model;

/**
 * 修改发票占用金额入参
 */
public class MsInvoiceOccupationAmountRequest {
}
