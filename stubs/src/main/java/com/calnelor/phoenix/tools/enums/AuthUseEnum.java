// Stand-in for the maker's library com.calnelor.phoenix.tools (AuthUseEnum): 勾选用途 (see PimAuthUseEnum: 2 不抵扣, 10 撤销抵扣).
package com.calnelor.phoenix.tools.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.experimental.Accessors;

@Getter
@Accessors(fluent = true)
@AllArgsConstructor
public enum AuthUseEnum {
    /** 不抵扣勾选 */
    NO_CHECK(2),
    /** 撤销抵扣勾选 */
    REMOVE_CHECK(10),
    /** 撤销不抵扣勾选 */
    REMOVE_NO_CHECK(20);

    private final Integer value;
}
