// Stand-in for the maker's library com.calnelor.phoenix.tools (InvoiceSpecialFlagEnum): 特殊发票标记 (as PimSpecialInvoiceFlagEnum).
package com.calnelor.phoenix.tools.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.experimental.Accessors;

@Getter
@Accessors(fluent = true)
@AllArgsConstructor
public enum InvoiceSpecialFlagEnum {
    /** 区块链 */
    BLOCK_CHAIN(3);

    private final Integer code;
}
