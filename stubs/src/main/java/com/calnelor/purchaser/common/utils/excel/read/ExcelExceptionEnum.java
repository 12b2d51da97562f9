// Stand-in for the maker's library com.calnelor.purchaser.common.utils.excel.read (ExcelExceptionEnum): Excel import error codes.
package com.calnelor.purchaser.common.utils.excel.read;

import lombok.Getter;

@Getter
public enum ExcelExceptionEnum {
    LINE_NUM_ERROR(1001, "导入数据超过最大行数");

    private final int code;

    private final String message;

    ExcelExceptionEnum(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
