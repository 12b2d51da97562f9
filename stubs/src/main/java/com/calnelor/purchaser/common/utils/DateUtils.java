// Stand-in for the maker's library com.calnelor.purchaser.common.utils (DateUtils): current date/time strings.
package com.calnelor.purchaser.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtils {

    private DateUtils() {
    }

    /**
     * 当前时间,精确到毫秒的17位字符串 yyyyMMddHHmmssSSS
     */
    public static String curDateMselStr17() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
    }

    /**
     * 当前日期 yyyyMMdd
     */
    public static String getCurrentDay() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }
}
