/*
 * Enumerates special invoice flags, each with an integer code, a Chinese name and a boolean marker
 * read through isSpecial().
 */
package com.calnelor.phoenix.pim.common.enums;

public enum PimSpecialInvoiceFlagEnum {

    /**
     * 默认
     */
    DEFAULT(0, false, "默认"),

    /**
     * 通行费
     */
    TOLL(1, false, "通行费"),

    /**
     * 成品油
     */
    OIL(2, false, "成品油"),

    /**
     * 区块链
     */
    BLOCK_CHAIN(3, false, "区块链"),

    /**
     * 建筑服务
     */
    BUILDING(5, true, "建筑服务"),

    /**
     * 货物运输
     */
    CARGO_TRANSPORT(6, true, "货物运输服务"),

    /**
     * 不动产销售
     */
    PROPERTY_SALE(7, true, "不动产销售"),

    /**
     * 不动产经营租赁
     */
    PROPERTY_RENT(8, true, "不动产经营租赁服务"),

    /**
     * 矿产品
     */
    MINERALS(9, true, "矿产品");

    private final Integer code;
    /**
     * True only for codes 5 to 9 (building, cargo transport, property sale and rent, minerals);
     * codes 0 to 3 are false, and no constant uses code 4.
     */
    private final boolean special;
    private final String msg;

    PimSpecialInvoiceFlagEnum(Integer code, boolean special, String msg) {
        this.code = code;
        this.special = special;
        this.msg = msg;
    }

    public Integer code() {
        return code;
    }

    public String msg() {
        return msg;
    }

    public boolean isSpecial() {
        return special;
    }
}
