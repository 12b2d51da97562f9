// Stand-in for the maker's library com.calnelor.phoenix.tools (InvoiceSendTypeEnum): 发票下发方式 (下发记录 send_type).
package com.calnelor.phoenix.tools.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.experimental.Accessors;

@Getter
@Accessors(fluent = true)
@AllArgsConstructor
public enum InvoiceSendTypeEnum {
    /** 通过Janus下发 */
    SEND_JANUS(1);

    private final Integer code;
}
