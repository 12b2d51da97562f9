/*
 * Maps each business tag source to an Integer code from 0 to 2, read through getCode() rather than
 * code().
 */
package com.calnelor.phoenix.pim.common.enums;

/**
 * 业务标签来源
 */
public enum BusinessTagFromEnum {
    // 全部来源
    DEFAULT(0),
    // 业务单匹配
    DIRECT(1),
    // 自定义规则
    CUSTOM(2);

    private final Integer code;

    BusinessTagFromEnum(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
