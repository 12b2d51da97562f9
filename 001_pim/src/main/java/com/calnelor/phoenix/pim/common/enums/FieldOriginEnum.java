/*
 * Sources of extended fields: 1 for image recognition and 2 for seller collaboration, each with a
 * Chinese label from msg().
 */
package com.calnelor.phoenix.pim.common.enums;

/**
 * 扩展字段来源
 */
public enum FieldOriginEnum {
    RECOG(1, "影像识别"),
    SELLER(2, "销方协同");

    private final Integer code;
    private final String msg;

    FieldOriginEnum(Integer code, String msg) {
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
