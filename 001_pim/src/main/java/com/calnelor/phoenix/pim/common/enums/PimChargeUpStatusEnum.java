/*
 * Charge-up state codes 0 and 1; condition C03 in PimConstants treats anything but 1, including
 * null, as not charged up.
 */
package com.calnelor.phoenix.pim.common.enums;

/**
 * 记账状态
 */
public enum PimChargeUpStatusEnum {
    // 未记账
    NOT_CHARGE_UP(0),
    // 已记账
    CHARGE_UP(1);

    private final Integer code;

    PimChargeUpStatusEnum(Integer code) {
        this.code = code;
    }

    public Integer code() {
        return code;
    }
}
