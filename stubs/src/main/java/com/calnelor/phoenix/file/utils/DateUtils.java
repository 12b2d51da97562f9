// Stand-in for the maker's library com.calnelor.phoenix.file.utils (DateUtils): date formatting.
package com.calnelor.phoenix.file.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtils {

    private DateUtils() {
    }

    public static String toDateStr(Date date, String pattern) {
        return date == null ? null : new SimpleDateFormat(pattern).format(date);
    }

    public static String toDateStr8(Date date) {
        return toDateStr(date, "yyyyMMdd");
    }

    public static String today() {
        return toDateStr8(new Date());
    }
}
