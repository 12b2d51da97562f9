// Stand-in for the maker's library com.calnelor.phoenix.tools (InvoiceStatusEnum): 发票状态 (as PimStatusEnum: 1 正常, 9 删除).
package com.calnelor.phoenix.tools.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.experimental.Accessors;

@Getter
@Accessors(fluent = true)
@AllArgsConstructor
public enum InvoiceStatusEnum {
    /** 正常 */
    NORMAL(1),
    /** 删除 */
    DELETED(9);

    private final Integer value;

    /** 同 value() */
    public Integer code() {
        return value;
    }
}
