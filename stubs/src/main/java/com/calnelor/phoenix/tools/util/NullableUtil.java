// Stand-in for the maker's library com.calnelor.phoenix.tools (NullableUtil): null-safe conversions with a default value.
package com.calnelor.phoenix.tools.util;

import java.math.BigDecimal;

public final class NullableUtil {

    private NullableUtil() {
    }

    public static String toStringValue(Object value, String defaultValue) {
        return value == null ? defaultValue : value.toString();
    }

    /**
     * 数字取整数值,字符串解析;空值、空串或无法解析时返回默认值
     */
    public static Long toLongValue(Object value, Long defaultValue) {
        BigDecimal number = toNumber(value);
        return number == null ? defaultValue : Long.valueOf(number.longValue());
    }

    public static Integer toIntValue(Object value, Integer defaultValue) {
        BigDecimal number = toNumber(value);
        return number == null ? defaultValue : Integer.valueOf(number.intValue());
    }

    private static BigDecimal toNumber(Object value) {
        if (value == null) {
            return null;
        }
        try {
            String text = value.toString().trim();
            return text.isEmpty() ? null : new BigDecimal(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
