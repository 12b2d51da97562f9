/*
 * Image freeze codes 0 and 1; condition C05 blocks check selection only when the freeze status is
 * 1.
 */
package com.calnelor.phoenix.pim.common.enums;

/**
 * 影像冻结状态
 */
public enum PimFreezeStatusEnum {
    // 未冻结
    NOT_FREEZE(0),
    // 冻结
    FREEZE(1);

    private final Integer code;

    PimFreezeStatusEnum(Integer code) {
        this.code = code;
    }

    public Integer code() {
        return code;
    }
}
