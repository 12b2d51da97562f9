/*
 * Recognition state codes, 0 for waiting and 1 for recognized, read via code().
 */
package com.calnelor.phoenix.pim.common.enums;

/**
 * 识别状态
 */
public enum PimRecogStatusEnum {
    // 待识别
    UNRECOGNIZED(0),
    // 已识别
    RECOGNIZED(1);

    private final Integer code;

    PimRecogStatusEnum(Integer code) {
        this.code = code;
    }

    public Integer code() {
        return code;
    }
}
