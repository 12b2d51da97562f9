// Stand-in for the maker's library com.calnelor.phoenix.tools (HangStatusEnum): 发票挂起状态 0-未挂起 1-挂起.
package com.calnelor.phoenix.tools.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.experimental.Accessors;

@Getter
@Accessors(fluent = true)
@AllArgsConstructor
public enum HangStatusEnum {
    /** 默认(未挂起) */
    DEFAULT(0),
    /** 挂起 */
    HANG(1);

    private final Integer value;
}
