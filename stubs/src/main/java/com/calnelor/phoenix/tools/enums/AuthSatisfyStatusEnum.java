// Stand-in for the maker's library com.calnelor.phoenix.tools (AuthSatisfyStatusEnum): 是否满足勾选条件 0：否 1：是.
package com.calnelor.phoenix.tools.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.experimental.Accessors;

@Getter
@Accessors(fluent = true)
@AllArgsConstructor
public enum AuthSatisfyStatusEnum {
    /** 不满足勾选条件 */
    UNSATISFY(0),
    /** 满足勾选条件 */
    SATISFY(1);

    private final Integer value;
}
