/*
 * Invoice original-file types pair Integer codes 0 to 3 with lower-case names; codes 1 to 3 match
 * FileTypeEnum's PDF, OFD and XML, plus a default 0.
 */
package com.calnelor.phoenix.pim.common.enums;

/**
 * 发票原文件类型
 */
public enum OriginFileEnum {
    DEFAULT(0, "default"),
    PDF(1, "pdf"),
    OFD(2, "ofd"),
    XML(3, "xml");

    private final Integer code;
    private final String msg;

    OriginFileEnum(Integer code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
