/*
 * Hang states 0 and 1 with a lookup from Integer code; no getter exposes the code, so conversion
 * only runs from code to constant.
 */
package com.calnelor.phoenix.pim.common.enums;

import java.util.stream.Stream;

/**
 * 挂起状态
 */
public enum PimHangStatus {
    // 未挂起
    DEFAULT(0),
    // 挂起
    HANG(1);

    private final Integer code;

    PimHangStatus(Integer code) {
        this.code = code;
    }

    /**
     * 按编码取挂起状态，编码不合法时抛出IllegalArgumentException
     */
    public static PimHangStatus fromCode(Integer code) {
        // The comparison is t.code.equals(code), so a null argument matches nothing and throws.
        // fromCode(2) likewise throws, with a message ending in 2.
        return Stream.of(PimHangStatus.values())
                .filter(t -> t.code.equals(code))
                .findFirst()
                .orElseThrow(() -> new IllegalArgumentException("非法的挂起状态:" + code));
    }
}
