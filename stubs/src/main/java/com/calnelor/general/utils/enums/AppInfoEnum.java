// Stand-in for the maker's library com.calnelor.general.utils.enums (AppInfoEnum): the applications that collect data.
package com.calnelor.general.utils.enums;

public enum AppInfoEnum {
    MNGT_SERVICE
}
