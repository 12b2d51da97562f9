/*
 * Verification states with codes 0, 2, 3 and 4, each with a label. The two final states also carry
 * the recognition service code that converts to them.
 */
package com.calnelor.phoenix.pim.common.enums;

import java.util.Objects;
import java.util.stream.Stream;

/**
 * 验真状态，sourceCode为识别服务的验签状态(0:验签成功 3:验签失败)
 */
public enum PimVeriStatusEnum {
    DEFAULT(0, "未验真", null),
    IN_VERIFY(2, "验真中", null),
    SUCCESS_VERIFY(3, "验真成功", 0),
    FAIL_VERIFY(4, "验真失败", 3);

    private final Integer code;
    private final String msg;
    private final Integer sourceCode;

    PimVeriStatusEnum(Integer code, String msg, Integer sourceCode) {
        this.code = code;
        this.msg = msg;
        this.sourceCode = sourceCode;
    }

    public Integer code() {
        return code;
    }

    public String msg() {
        return msg;
    }

    public Integer sourceCode() {
        return sourceCode;
    }

    /**
     * 识别服务验签状态转换为验真状态
     */
    public static Integer converVerifyStatus(Integer checkStatus) {
        // Objects.equals lets the null sourceCode of DEFAULT and IN_VERIFY match a null input. A
        // null input therefore yields DEFAULT's 0, because DEFAULT is declared first. An input of
        // 0 yields 3, 3 yields 4, and any other value falls back to 0.
        return Stream.of(PimVeriStatusEnum.values())
                .filter(t -> Objects.equals(t.sourceCode, checkStatus))
                .findFirst().orElse(DEFAULT).code;
    }
}
