/*
 * Retreat status codes 0 and 1; condition C07 in PimConstants blocks check selection when the
 * status equals 1.
 */
package com.calnelor.phoenix.pim.common.enums;

/**
 * 退票状态
 */
public enum PimRetreatStatusEnum {
    // 未退票
    NOT_RETREAT(0),
    // 已退票
    RETREAT(1);

    private final Integer code;

    PimRetreatStatusEnum(Integer code) {
        this.code = code;
    }

    public Integer code() {
        return code;
    }
}
