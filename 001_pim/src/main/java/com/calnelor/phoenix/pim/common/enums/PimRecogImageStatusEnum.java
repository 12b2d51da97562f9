/*
 * Recognition image status from 0 to 3; BOTH is 3, the sum of the single-copy codes 1 and 2.
 */
package com.calnelor.phoenix.pim.common.enums;

/**
 * 识别影像状态
 */
public enum PimRecogImageStatusEnum {
    // 无影像
    NO_IMAGE(0),
    // 仅发票联
    ONLY_INVOICE(1),
    // 仅抵扣联
    ONLY_DEDUCT(2),
    // 发票联和抵扣联
    BOTH(3);

    private final Integer code;

    PimRecogImageStatusEnum(Integer code) {
        this.code = code;
    }

    public Integer code() {
        return code;
    }
}
