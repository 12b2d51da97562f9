// Stand-in for the maker's library com.calnelor.xplatframework.utils.date (DateUtil): date formatting and parsing.
package com.calnelor.xplatframework.utils.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtil {

    private DateUtil() {
    }

    public static String dateToString(Date date, String pattern) {
        return date == null ? null : new SimpleDateFormat(pattern).format(date);
    }

    /**
     * 按格式解析日期,为空或格式不符时返回null
     */
    public static Date getDateByStr(String str, String pattern) {
        if (str == null || str.isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }
}
