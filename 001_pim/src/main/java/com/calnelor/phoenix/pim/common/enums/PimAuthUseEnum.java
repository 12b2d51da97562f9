/*
 * Lists how an invoice's authentication is used, each with an integer code, and offers two lookups
 * that fall back to DEFAULT instead of returning null.
 */
package com.calnelor.phoenix.pim.common.enums;

import java.util.Arrays;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;

public enum PimAuthUseEnum {
    /**
     * 默认
     */
    DEFAULT(0, "默认"),

    /**
     * 抵扣
     */
    DEDUCTION(1, "抵扣"),

    /**
     * 不抵扣
     */
    NOT_DEDUCTION(2, "不抵扣"),

    /**
     * 退税勾选
     */
    DRAWBACK_CHECK(3, "退税勾选"),

    /**
     * 撤销抵扣
     */
    REVOCATION_DEDUCTION(10, "撤销抵扣");

    private final Integer code;
    private final String msg;

    PimAuthUseEnum(final Integer code, final String msg) {
        this.code = code;
        this.msg = msg;
    }

    public Integer code() {
        return code;
    }

    public String msg() {
        return msg;
    }

    /**
     * Takes the code as text: blank input gives DEFAULT, otherwise Integer.valueOf parses it, so
     * "1" yields DEDUCTION and "99" yields DEFAULT, while non-numeric text such as "a" throws
     * NumberFormatException.
     */
    public static PimAuthUseEnum getMsg(final String code) {
        if (StringUtils.isBlank(code)) {
            return DEFAULT;
        }
        return Arrays.stream(PimAuthUseEnum.values())
                .filter(e -> e.code().equals(Integer.valueOf(code)))
                .findFirst()
                .orElse(DEFAULT);
    }

    /**
     * Applies the same fallback to an Integer; a null code matches nothing and gives DEFAULT.
     */
    public static PimAuthUseEnum fromCode(Integer code) {
        return Stream.of(PimAuthUseEnum.values())
                .filter(t -> t.code.equals(code))
                .findFirst().orElse(DEFAULT);
    }
}
