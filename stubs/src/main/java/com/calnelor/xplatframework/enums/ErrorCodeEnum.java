// Stand-in for the maker's library com.calnelor.xplatframework.enums (ErrorCodeEnum): success/failure codes.
package com.calnelor.xplatframework.enums;

public enum ErrorCodeEnum {
    SUCCESS(1, "成功"),
    FAIL(0, "失败");

    private final int code;

    private final String message;

    ErrorCodeEnum(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }
}
