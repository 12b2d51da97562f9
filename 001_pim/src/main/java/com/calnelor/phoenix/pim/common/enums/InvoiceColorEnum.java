/*
 * Only the red invoice colour is defined here, with Integer code 2 returned by code().
 */
package com.calnelor.phoenix.pim.common.enums;

/**
 * 发票颜色
 */
public enum InvoiceColorEnum {
    // 红票
    INVOICE_RED(2);

    private final Integer code;

    InvoiceColorEnum(Integer code) {
        this.code = code;
    }

    public Integer code() {
        return code;
    }
}
