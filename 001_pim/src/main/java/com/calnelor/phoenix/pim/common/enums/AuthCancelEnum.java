/*
 * Single-constant enum whose code() returns Integer 1, the flag for cancelling a check selection.
 */
package com.calnelor.phoenix.pim.common.enums;

/**
 * 撤销勾选标识
 */
public enum AuthCancelEnum {
    // 撤销勾选
    AUTH_CANCEL(1);

    private final Integer code;

    AuthCancelEnum(Integer code) {
        this.code = code;
    }

    public Integer code() {
        return code;
    }
}
