/*
 * Enumerates an invoice's lifecycle statuses with integer codes 0 to 9 and Chinese names, running
 * from DEFAULT and NORMAL through the cancelled, red-reversed, abnormal and lost-control states to
 * DELETED.
 */
package com.calnelor.phoenix.pim.common.enums;

public enum PimStatusEnum {

    /**
     * 默认
     */
    DEFAULT(0, "默认"),

    /**
     * 正常
     */
    NORMAL(1, "正常"),

    /**
     * 作废
     */
    CANCELED(2, "作废"),

    /**
     * 红冲
     */
    BE_RED(3, "已红冲"),

    /**
     * 部分红冲
     */
    BE_PART_RED(4, "已部分红冲"),

    /**
     * 全额红冲
     */
    ALL_RED(5, "全额红冲"),

    /**
     * 红字发票待确认
     */
    CONFIRM_RED(6, "红字发票待确认"),

    /**
     * 异常
     */
    ABNORMAL(7, "异常"),

    /**
     * 失控
     */
    LOSE_CONTROL(8, "失控"),

    /**
     * 删除
     */
    DELETED(9, "删除");

    /**
     * The codes are consecutive and unique, yet the enum exposes only code() and msg(), with no
     * reverse lookup.
     */
    private final Integer code;
    private final String msg;

    PimStatusEnum(Integer code, String msg) {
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
