// Stand-in for the maker's library com.calnelor.general.utils.enums (StatusEnum): the outcome of a collected event.
package com.calnelor.general.utils.enums;

public enum StatusEnum {
    SUCCESS
}
