// Stand-in for the maker's library com.calnelor.general.core.collect.enums (EventSimpleName): names of the collected events.
package com.calnelor.general.core.collect.enums;

public enum EventSimpleName {
    // 发票池收票
    PIM_RECEIVE
}
