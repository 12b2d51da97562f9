/*
 * Identifies one invoice by code and number for a full-element query.
 */
package com.calnelor.phoenix.pim.client.ucenter.model;

import lombok.Data;

/**
 * 税件发票全要素查询入参
 */
@Data
public class MsInvoiceAllElementRequest {

    private String invoiceCode;

    private String invoiceNo;
}
