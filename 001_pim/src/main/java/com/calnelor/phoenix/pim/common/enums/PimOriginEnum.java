/*
 * Lists where an invoice record came from, each origin with an integer code, a Chinese name and an
 * alias. The codes from 10011 upward are compensation counterparts of base origins, each formed by
 * adding 10000 to the base code, for example 11 to 10011 and 31 to 10031. getFromCode resolves a
 * code and falls back to RECOGNIZE.
 */
package com.calnelor.phoenix.pim.common.enums;

import java.util.Arrays;

public enum PimOriginEnum {

    /**
     * 销方直连
     */
    SELLER_DIRECT(11, "销方直连", "seller"),

    /**
     * 销方抽取
     */
    SELLER_EXTRACT(12, "销方抽取", "seller"),

    /**
     * 销方手工回填
     */
    SELLER_MANUAL(13, "销方手工回填", "seller"),

    /**
     * 国税验真
     */
    VERIFY(21, "国税验真"),

    /**
     * 国税底账
     */
    AUTH(22, "国税底账", "tax_el"),

    /**
     * 影像识别
     */
    RECOGNIZE(31, "影像识别", "recognize"),

    /**
     * 国信识别
     */
    GX_RECOGNIZE(32,"国信识别"),

    /**
     * 外部接口
     */
    OUTER_INTERFACE(33,"外部接口"),

    /**
     * 税件推送
     */
    TAX_WARE(41, "税件推送"),

    /**
     * 票税助手
     */
    PURCHASER_ASSIST(42, "票税助手"),

    /**
     * 销方直连补偿
     */
    SELLER_DIRECT_MAKEUP(10011, "销方直连补偿", "seller"),

    /**
     * 销方抽取补偿
     */
    SELLER_EXTRACT_MAKEUP(10012, "销方抽取补偿", "seller"),

    /**
     * 销方手工回填补偿
     */
    SELLER_MANUAL_MAKEUP(10013, "销方手工回填补偿", "seller"),

    /**
     * 国税验真补偿
     */
    VERIFY_MAKEUP(10021, "国税验真补偿"),

    /**
     * 国税底账补偿
     */
    AUTH_MAKEUP(10022, "国税底账补偿"),

    /**
     * 影像识别补偿
     */
    RECOGNIZE_MAKEUP(10031, "影像识别补偿");
    private final Integer code;
    private final String msg;
    /**
     * The alias groups origins: every seller origin, including its compensation variant, shares
     * "seller", while constants built with the two-argument constructor carry their own constant
     * name.
     */
    private final String alias;

    PimOriginEnum(final Integer code, final String msg) {
        this.code = code;
        this.msg = msg;
        // name() is already set when this constructor body runs, so VERIFY gets the alias "VERIFY"
        // and AUTH_MAKEUP gets "AUTH_MAKEUP", unlike AUTH's "tax_el".
        this.alias = this.name();
    }

    PimOriginEnum(final Integer code, final String msg, final String alias) {
        this.code = code;
        this.msg = msg;
        this.alias = alias;
    }

    public Integer code() {
        return code;
    }

    public String msg() {
        return msg;
    }

    public String alias() {
        return alias;
    }

    /**
     * The == comparison unboxes the Integer code to an int. Codes are unique, so findAny can only
     * find the single match, and an unknown code such as 99 returns RECOGNIZE rather than null.
     */
    public static PimOriginEnum getFromCode(final int code) {
        return Arrays.stream(PimOriginEnum.values())
                .filter(o -> o.code() == code)
                .findAny()
                .orElse(RECOGNIZE);
    }
}
