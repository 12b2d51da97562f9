/*
 * Sales list flag with 0 for unknown, 1 for present and 2 for absent; code() returns the Integer.
 */
package com.calnelor.phoenix.pim.common.enums;

/**
 * 销货清单标志
 */
public enum PimSaleListFlagEnum {
    // 未知
    UNKNOWN(0),
    // 有销货清单
    HAVE(1),
    // 无销货清单
    NOT_HAVE(2);

    private final Integer code;

    PimSaleListFlagEnum(Integer code) {
        this.code = code;
    }

    public Integer code() {
        return code;
    }
}
