/*
 * Tells an invoice image (0) from an image attachment (1); the codes are read through getCode().
 */
package com.calnelor.phoenix.pim.common.enums;

/**
 * 影像文件标识
 */
public enum FileFlagEnum {
    // 发票影像
    INVOICE(0),
    // 影像附件
    ATTACH(1);

    private final Integer code;

    FileFlagEnum(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
