/*
 * String codes "0" to "5" record the result of judging whether an invoice involves operating
 * business; code() returns the string stored for each constant.
 */
package com.calnelor.phoenix.pim.common.enums;

/**
 * 发票经营性业务判定结果(ext21)
 */
public enum BusinessEnum {
    // 未获取到销方CAS标签
    NO_BUSINESS("0"),
    // 有经营性业务
    BUSINESS("1"),
    // 无经营性业务
    BUSINESS_NO_SEND("2"),
    // 未获取到发票明细
    BUSINESS_WAIT_SEND("3"),
    // 无税收分类简称
    BUSINESS_NO_TAX("4"),
    // 税收简称未维护业务类型
    BUSINESS_TAX_NO_MAINTAIN("5");

    private final String code;

    BusinessEnum(String code) {
        this.code = code;
    }

    public String code() {
        return code;
    }
}
