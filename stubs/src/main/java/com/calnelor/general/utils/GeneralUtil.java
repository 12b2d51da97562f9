// Stand-in for the maker's library com.calnelor.general.utils (GeneralUtil): value conversions.
package com.calnelor.general.utils;

import org.apache.commons.lang3.math.NumberUtils;

public final class GeneralUtil {

    private GeneralUtil() {
    }

    public static String asString(Object obj) {
        return obj == null ? null : obj.toString();
    }

    /**
     * 转为Long,为空或非数字时返回null
     */
    public static Long asLong(Object obj) {
        if (obj instanceof Number) {
            return ((Number) obj).longValue();
        }
        String str = asString(obj);
        return NumberUtils.isDigits(str) ? Long.valueOf(str) : null;
    }

    public static int toIntValue(String str, int defaultValue) {
        return NumberUtils.toInt(str, defaultValue);
    }

    public static long toLongValue(String str, long defaultValue) {
        return NumberUtils.toLong(str, defaultValue);
    }
}
