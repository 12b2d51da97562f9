/*
 * Image source codes 0, 2 and 3; the constant names start with an underscore because Java
 * identifiers cannot begin with a digit.
 */
package com.calnelor.phoenix.pim.common.enums;

/**
 * 影像来源
 */
public enum ImageFromEnum {
    // 采集
    _0(0),
    // 国税
    _2(2),
    // 协同
    _3(3);

    private final Integer code;

    ImageFromEnum(Integer code) {
        this.code = code;
    }

    public Integer code() {
        return code;
    }
}
