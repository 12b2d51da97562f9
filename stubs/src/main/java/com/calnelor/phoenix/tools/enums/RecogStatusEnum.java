// Stand-in for the maker's library com.calnelor.phoenix.tools (RecogStatusEnum): 识别结果 0待识别 1已识别 2待人工识别 3人工识别完成.
package com.calnelor.phoenix.tools.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.experimental.Accessors;

@Getter
@Accessors(fluent = true)
@AllArgsConstructor
public enum RecogStatusEnum {
    /** 待识别 */
    UNRECOGNIZED(0);

    private final Integer value;
}
