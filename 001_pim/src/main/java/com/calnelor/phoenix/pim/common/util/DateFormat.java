/*
 * format relies on parse, and any value that parse cannot read is returned exactly as given, so
 * non-date input passes through untouched.
 */
package com.calnelor.phoenix.pim.common.util;

import cn.hutool.core.date.DateUtil;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;

/**
 * ES时间类字段查询值格式化：毫秒数或各类日期字符串统一转为ES存储格式 yyyy-MM-dd HH:mm:ss
 */
public class DateFormat {

    private static final String ES_DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String format(String value) {
        Date date = parse(value);
        return date == null ? value : DateUtil.format(date, ES_DATE_PATTERN);
    }

    /**
     * 毫秒数或日期字符串转日期，无法识别时返回null
     */
    static Date parse(String value) {
        if (StringUtils.isBlank(value)) {
            return null;
        }
        String v = value.trim();
        try {
            // Only a 13-character all-digit string is read as epoch milliseconds. Any other text,
            // such as a 10-digit number, goes to Hutool's parser, and its runtime failures become
            // null.
            return v.length() == 13 && StringUtils.isNumeric(v) ? new Date(Long.parseLong(v)) : DateUtil.parse(v);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
