/*
 * Formats the current local time, or a parsed date string, with a pattern supplied by the caller.
 * This class shares its simple name with Hutool's DateUtil, so Hutool's class is called by its
 * full name.
 */
package com.calnelor.phoenix.pim.common.util;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.apache.commons.lang3.StringUtils;

/**
 * 日期工具类
 */
public class DateUtil {

    /**
     * 当前时间按指定格式输出
     */
    public static String getLocalDateTime(String pattern) {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern(pattern));
    }

    /**
     * 日期字符串(yyyyMMdd、yyyy-MM-dd等)转为指定格式，无法识别时原样返回
     */
    public static String getDateFormat(String date, String pattern) {
        if (StringUtils.isBlank(date)) {
            return date;
        }
        try {
            return cn.hutool.core.date.DateUtil.parse(date.trim()).toString(pattern);
        } catch (RuntimeException e) {
            return date;
        }
    }
}
