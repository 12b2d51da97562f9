/*
 * Integer codes 1 to 3 mark PDF, OFD and XML invoice source files and are read via code().
 */
package com.calnelor.phoenix.pim.common.enums;

/**
 * 发票源文件类型
 */
public enum FileTypeEnum {
    // PDF
    PDF(1),
    // OFD
    OFD(2),
    // XML
    XML(3);

    private final Integer code;

    FileTypeEnum(Integer code) {
        this.code = code;
    }

    public Integer code() {
        return code;
    }
}
