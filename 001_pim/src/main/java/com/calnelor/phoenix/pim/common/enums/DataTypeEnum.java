/*
 * String codes distinguish default ledger messages ("0") from raw ledger data ("1"); read them
 * through code().
 */
package com.calnelor.phoenix.pim.common.enums;

/**
 * 底账消息数据类型
 */
public enum DataTypeEnum {
    // 默认
    DEFAULT("0"),
    // 底账原始数据
    AUTH_ORIG("1");

    private final String code;

    DataTypeEnum(String code) {
        this.code = code;
    }

    public String code() {
        return code;
    }
}
