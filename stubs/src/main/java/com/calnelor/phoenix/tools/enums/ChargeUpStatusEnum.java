// Stand-in for the maker's library com.calnelor.phoenix.tools (ChargeUpStatusEnum): 记账状态 0-未记账 1-已记账.
package com.calnelor.phoenix.tools.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.experimental.Accessors;

@Getter
@Accessors(fluent = true)
@AllArgsConstructor
public enum ChargeUpStatusEnum {
    /** 未记账 */
    NOT_CHARGE(0),
    /** 已记账 */
    CHARGE(1);

    private final Integer value;
}
