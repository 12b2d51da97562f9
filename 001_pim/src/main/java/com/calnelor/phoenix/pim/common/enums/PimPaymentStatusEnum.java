/*
 * Payment codes 1 and 2; condition C02 treats partial payment (1) and null alike as unpaid.
 */
package com.calnelor.phoenix.pim.common.enums;

/**
 * 付款状态
 */
public enum PimPaymentStatusEnum {
    // 部分付款
    PART_PAYMENT(1),
    // 已付款
    PAYMENT(2);

    private final Integer code;

    PimPaymentStatusEnum(Integer code) {
        this.code = code;
    }

    public Integer code() {
        return code;
    }
}
