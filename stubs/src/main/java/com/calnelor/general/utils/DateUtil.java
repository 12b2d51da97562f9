// Stand-in for the maker's library com.calnelor.general.utils (DateUtil): date parsing.
package com.calnelor.general.utils;

import java.util.Date;

public final class DateUtil {

    private DateUtil() {
    }

    /**
     * 按格式解析日期,为空或格式不符时返回null
     */
    public static Date getDate(String str, String pattern) {
        return com.calnelor.xplatframework.utils.date.DateUtil.getDateByStr(str, pattern);
    }
}
