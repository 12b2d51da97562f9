// Stand-in for the maker's library com.calnelor.phoenix.tools (TaxWareStatusEnum): result codes of the tax-ware (税件) API.
package com.calnelor.phoenix.tools.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.experimental.Accessors;

@Getter
@Accessors(fluent = true)
@AllArgsConstructor
public enum TaxWareStatusEnum {
    /** 成功 */
    RESULT_SUCCESS("TXWRBT0001");

    private final String value;
}
