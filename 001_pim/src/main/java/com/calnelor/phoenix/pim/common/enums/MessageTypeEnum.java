/*
 * String codes "excel" and "zip" name the kind of message-centre notice and are read through
 * getCode().
 */
package com.calnelor.phoenix.pim.common.enums;

/**
 * 消息中心通知类型
 */
public enum MessageTypeEnum {
    // Excel清单通知
    MESSAGE_EXCEL_NOTICE("excel"),
    // 压缩包通知
    MESSAGE_ZIP_NOTICE("zip");

    private final String code;

    MessageTypeEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
