/*
 * One match operation type, cancel match, whose Integer code 1 comes from getValue().
 */
package com.calnelor.phoenix.pim.common.enums;

/**
 * 匹配类型
 */
public enum MatchTypeEnum {
    // 取消匹配
    CANCEL_MATCH(1);

    private final Integer code;

    MatchTypeEnum(Integer code) {
        this.code = code;
    }

    public Integer getValue() {
        return code;
    }
}
