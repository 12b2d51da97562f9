/*
 * Prompts shown before editing certified invoices: code 2 when the invoice itself is certified,
 * and 3 when the related invoice being changed is certified.
 */
package com.calnelor.phoenix.pim.common.enums;

/**
 * 发票修改已认证提醒
 */
public enum PimWarnEnum {
    WARN_INVOICE_A(2, "发票已认证，是否继续修改？"),
    WARN_INVOICE_B(3, "对应修改的发票已认证，是否继续修改？");

    private final Integer code;
    private final String msg;

    PimWarnEnum(Integer code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public Integer code() {
        return code;
    }

    public String msg() {
        return msg;
    }
}
