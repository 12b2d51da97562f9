/*
 * Title check results, 1 for right and 2 for wrong; condition C08 blocks check selection on 2.
 */
package com.calnelor.phoenix.pim.common.enums;

/**
 * 抬头校验结果
 */
public enum PimTitleOkFlagEnum {
    // 抬头正确
    RIGHT(1),
    // 抬头有误
    ERROR(2);

    private final Integer code;

    PimTitleOkFlagEnum(Integer code) {
        this.code = code;
    }

    public Integer code() {
        return code;
    }
}
