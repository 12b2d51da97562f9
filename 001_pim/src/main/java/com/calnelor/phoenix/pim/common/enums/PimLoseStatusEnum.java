/*
 * Suspected-loss codes 0 and 1; condition C06 blocks check selection when the status is 1.
 */
package com.calnelor.phoenix.pim.common.enums;

/**
 * 疑似遗失状态
 */
public enum PimLoseStatusEnum {
    // 正常
    NOT_LOSE(0),
    // 疑似遗失
    LOSE(1);

    private final Integer code;

    PimLoseStatusEnum(Integer code) {
        this.code = code;
    }

    public Integer code() {
        return code;
    }
}
