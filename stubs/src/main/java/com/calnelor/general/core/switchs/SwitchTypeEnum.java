// Stand-in for the maker's library com.calnelor.general.core.switchs (SwitchTypeEnum): the per-tenant switches.
package com.calnelor.general.core.switchs;

public enum SwitchTypeEnum {
    // 全电发票
    ALL_ELECTRIC,
    // 全电发票下发
    ALL_ELECTRIC_SEND,
    // 发票下发
    OLD_INVOICE_PUSH,
    // 收票监听处理
    RECEIVE_INVOICE_SWITCHER
}
