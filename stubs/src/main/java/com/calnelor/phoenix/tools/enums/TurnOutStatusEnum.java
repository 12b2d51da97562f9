// Stand-in for the maker's library com.calnelor.phoenix.tools (TurnOutStatusEnum): 转出状态 (0转出未申报进项税额 1转出多缴税款 2不做进项转出).
package com.calnelor.phoenix.tools.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.experimental.Accessors;

@Getter
@Accessors(fluent = true)
@AllArgsConstructor
public enum TurnOutStatusEnum {
    /** 不做进项转出 */
    NO_TURN_OUT(2);

    private final Integer value;
}
