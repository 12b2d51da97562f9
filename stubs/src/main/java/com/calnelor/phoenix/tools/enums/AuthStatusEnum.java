// Stand-in for the maker's library com.calnelor.phoenix.tools (AuthStatusEnum): 发票认证(勾选)状态, the codes of PimAuthStatusEnum.
package com.calnelor.phoenix.tools.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.experimental.Accessors;

@Getter
@Accessors(fluent = true)
@AllArgsConstructor
public enum AuthStatusEnum {
    /** 未勾选 */
    NO_AUTH(2),
    /** 勾选失败 */
    FAIL_AUTH(5),
    /** 抵扣异常 */
    EXCE_AUTH(6),
    /** 已确认抵扣 */
    DEDUCTION_SUCCESS(7);

    private final Integer value;
}
