// Stand-in for the maker's library com.calnelor.xplatframework.exception (ResultCode): result codes of the responses.
package com.calnelor.xplatframework.exception;

import lombok.Getter;

@Getter
public enum ResultCode {
    SUCCESS(1, "成功"),
    PARAM_IS_INVALID(10001, "参数无效"),
    PARAM_IS_BLANK(10002, "参数为空"),
    PARAM_TYPE_BIND_ERROR(10003, "参数类型错误"),
    DATA_IS_WRONG(50002, "数据有误"),
    PERMISSION_NO_ACCESS(70001, "无访问权限");

    private final Integer code;

    private final String message;

    ResultCode(Integer code, String message) {
        this.code = code;
        this.message = message;
    }

    public Integer code() {
        return code;
    }

    public String message() {
        return message;
    }
}
