// Stand-in for the invoice common constant com.calnelor.invoice.common.constant.AuthUse (认证用途).
package com.calnelor.invoice.common.constant;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum AuthUse {
    DEDUCTION(1, "抵扣"),
    NOT_DEDUCTION(2, "不抵扣");

    private final Integer code;
    private final String desc;
}
