/*
 * Data-source comparison results 1 (same) and 2 (different); condition C09 flags invoices whose
 * flag equals 2.
 */
package com.calnelor.phoenix.pim.common.enums;

/**
 * 数据源比对结果
 */
public enum PimDataOkFlagEnum {
    // 一致
    SAME(1),
    // 不一致
    DIFF(2);

    private final Integer code;

    PimDataOkFlagEnum(Integer code) {
        this.code = code;
    }

    public Integer code() {
        return code;
    }
}
