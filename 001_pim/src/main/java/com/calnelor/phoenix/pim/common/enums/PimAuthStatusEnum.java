/*
 * Check-selection states 0 to 7, each with a Chinese label, running from default through not
 * allowed, pending, in progress, success, failure, abnormal deduction and confirmed deduction.
 */
package com.calnelor.phoenix.pim.common.enums;

import java.util.stream.Stream;

/**
 * 认证(勾选)状态
 */
public enum PimAuthStatusEnum {
    DEFAULT(0, "默认"),
    NOT_ALLOW(1, "不可勾选"),
    PRE_AUTH(2, "未勾选"),
    IN_AUTH(3, "勾选中"),
    SUCCESS_AUTH(4, "勾选成功"),
    FAIL_AUTH(5, "勾选失败"),
    ABNORMAL_AUTH(6, "抵扣异常"),
    DEDUCTION_SUCCESS(7, "已确认抵扣");

    private final Integer code;
    private final String msg;

    PimAuthStatusEnum(Integer code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public Integer code() {
        return code;
    }

    /**
     * Finds the label for a status code by linear scan. A null or unknown code returns an empty
     * string, never null, so the result can be displayed directly.
     */
    public static String getDescByAuthStatus(Integer authStatus) {
        return Stream.of(PimAuthStatusEnum.values())
                .filter(t -> t.code.equals(authStatus))
                .findFirst().map(t -> t.msg).orElse("");
    }
}
