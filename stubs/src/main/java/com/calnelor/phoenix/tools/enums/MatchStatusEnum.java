// Stand-in for the maker's library com.calnelor.phoenix.tools (MatchStatusEnum): 发票匹配状态.
package com.calnelor.phoenix.tools.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.experimental.Accessors;

@Getter
@Accessors(fluent = true)
@AllArgsConstructor
public enum MatchStatusEnum {
    /** 未匹配 */
    NOT_MATCH(0),
    /** 部分匹配 */
    IN_MATCH(1),
    /** 完全匹配 */
    COMPLETE_MATCH(2),
    /** 待确认 */
    NEED_CONFIRM(3);

    private final Integer value;
}
