/*
 * Single tax reform flag for the reform month, with Integer code 1 returned by code().
 */
package com.calnelor.phoenix.pim.common.enums;

/**
 * 税改标识
 */
public enum TaxReformFlagEnum {
    // 税改当月
    PILOT(1);

    private final Integer code;

    TaxReformFlagEnum(Integer code) {
        this.code = code;
    }

    public Integer code() {
        return code;
    }
}
