/*
 * Compares two strings after folding full-width forms to ASCII and removing all whitespace; null
 * counts as empty, so null equals "" and " ".
 */
package com.calnelor.phoenix.pim.common.util;

/**
 * 全角半角工具：全角字符转为半角后比较
 */
public class PimFullHalfAngleUtil {

    /**
     * 全角转半角并去掉空白后比较是否一致，两者皆空视为一致
     */
    public static boolean compare(String a, String b) {
        return toHalfAngle(a).equals(toHalfAngle(b));
    }

    private static String toHalfAngle(String s) {
        if (s == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            if (c == '\u3000') {
                c = ' ';
            } else if (c >= '\uFF01' && c <= '\uFF5E') {
                // Full-width U+FF01..U+FF5E lie 0xFEE0 above the ASCII range, e.g. U+FF21 -> 'A'.
                c = (char) (c - 0xFEE0);
            }
            if (!Character.isWhitespace(c)) {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
