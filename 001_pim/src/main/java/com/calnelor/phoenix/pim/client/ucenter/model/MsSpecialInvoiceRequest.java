/*
 * Identifies the invoice to look up by its code and number.
 */
package com.calnelor.phoenix.pim.client.ucenter.model;

import lombok.Data;

/**
 * 特殊行业发票查询入参
 */
@Data
public class MsSpecialInvoiceRequest {

    private String invoiceCode;

    private String invoiceNo;
}
