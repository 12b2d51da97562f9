// Stand-in for the maker's library com.calnelor.phoenix.tools (ResponseStatusEnum): response codes (same numbers as ResultCode).
package com.calnelor.phoenix.tools.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum ResponseStatusEnum {
    FAIL(0, "失败"),
    SUCCESS(1, "成功"),
    PARAM_IS_INVALID(10001, "参数无效"),
    PARAM_IS_BLANK(10002, "参数为空"),
    DATA_NOT_FOUND(50001, "数据未找到"),
    INTERFACE_INNER_INVOKE_ERROR(60001, "内部系统接口调用异常");

    private final int code;
    private final String msg;
}
