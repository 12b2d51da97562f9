/*
 * Enumerates the red-reversal states of an invoice, from DEFAULT 0 to APPLIED 6, as consecutive
 * integer codes with Chinese names; there is no lookup by code.
 */
package com.calnelor.phoenix.pim.common.enums;

public enum PimRedStatusEnum {
    /**
     * 默认
     */
    DEFAULT(0, "默认"),

    /**
     * 待红冲
     */
    PRE_RED(1, "待红冲"),

    /**
     * 待部分红冲
     */
    PRE_PART_RED(2, "待部分红冲"),

    /**
     * 红冲
     */
    RED(3, "红冲"),

    /**
     * 部分红冲
     */
    PART_RED(4, "部分红冲"),

    /**
     * 红冲票
     */
    RED_SELF(5, "红冲票"),

    /**
     * 已申请
     */
    APPLIED(6, "已申请");

    private final Integer code;
    private final String msg;

    PimRedStatusEnum(Integer code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public Integer code() {
        return code;
    }

    public String msg() {
        return msg;
    }
}
