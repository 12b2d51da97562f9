/*
 * The user's answers to that prompt: 0 to warn, 1 not to execute and 2 to confirm, read through
 * code().
 */
package com.calnelor.phoenix.pim.common.enums;

/**
 * 已认证发票修改的用户选择
 */
public enum PimWarnResultEnum {
    // 提醒
    WARN_DO(0),
    // 不执行
    NOT_DO(1),
    // 确认执行
    SURE_DO(2);

    private final Integer code;

    PimWarnResultEnum(Integer code) {
        this.code = code;
    }

    public Integer code() {
        return code;
    }
}
