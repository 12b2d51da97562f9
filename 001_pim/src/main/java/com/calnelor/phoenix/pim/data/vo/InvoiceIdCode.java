/*
 * Value object pairing an invoice's id with its code and number.
 */
package com.calnelor.phoenix.pim.data.vo;

import lombok.Data;

/**
 * 发票ID与代码号码
 */
@Data
public class InvoiceIdCode {

    private Long id;

    private String invoiceCode;

    private String invoiceNo;
}
