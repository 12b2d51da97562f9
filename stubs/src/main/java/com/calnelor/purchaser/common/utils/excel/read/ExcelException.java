// Stand-in for the maker's library com.calnelor.purchaser.common.utils.excel.read (ExcelException): an Excel import error.
package com.calnelor.purchaser.common.utils.excel.read;

import lombok.Getter;

@Getter
public class ExcelException extends Exception {

    private final int code;

    public ExcelException(ExcelExceptionEnum error) {
        super(error.getMessage());
        this.code = error.getCode();
    }
}
