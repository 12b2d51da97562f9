// Stand-in for the maker's library com.calnelor.phoenix.tools (InvoiceSheetEnum): 票据图像联次 (1:发票联 2:抵扣联 4:记账/通行费联).
package com.calnelor.phoenix.tools.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.experimental.Accessors;

@Getter
@Accessors(fluent = true)
@AllArgsConstructor
public enum InvoiceSheetEnum {
    INVOICE_SHEET("1", "发票联"),
    DEDUCTION_SHEET("2", "抵扣联"),
    CHARGE_SHEET("4", "记账联");

    private final String code;
    private final String msg;
}
