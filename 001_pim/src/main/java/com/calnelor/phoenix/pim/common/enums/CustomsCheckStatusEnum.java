/*
 * Single customs receipt check status, not meeting the check conditions, exposed as Integer 1
 * through getCode().
 */
package com.calnelor.phoenix.pim.common.enums;

/**
 * 海关缴款书查验状态
 */
public enum CustomsCheckStatusEnum {
    // 不满足查验条件
    UNCHECKABLE(1);

    private final Integer code;

    CustomsCheckStatusEnum(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
