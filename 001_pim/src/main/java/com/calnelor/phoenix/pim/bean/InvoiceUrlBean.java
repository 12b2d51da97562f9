/*
 * Image address for one sheet of an invoice. Since each bean holds a single invoiceSheet, an
 * invoice with several sheets needs one bean per sheet.
 */
package com.calnelor.phoenix.pim.bean;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 发票影像地址
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class InvoiceUrlBean {
    private String invoiceNo;
    private String invoiceCode;
    /**
     * 联次：发票联、抵扣联
     */
    private String invoiceSheet;
    private String invoiceUrl;
}
