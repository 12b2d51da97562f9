// Stand-in for the maker's library com.calnelor.phoenix.tools (ReceiptStatusEnum): 发票签收状态 (0未签收 1已签收 2不能签收).
package com.calnelor.phoenix.tools.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.experimental.Accessors;

@Getter
@Accessors(fluent = true)
@AllArgsConstructor
public enum ReceiptStatusEnum {
    /** 默认(未签收) */
    RECEIPT_DEFAULT(0);

    private final Integer value;
}
