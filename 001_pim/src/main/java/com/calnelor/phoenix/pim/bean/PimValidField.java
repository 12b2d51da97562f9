/*
 * A single field rule. The constructor used decides the extra data it carries: allowed values for
 * type 2, a length for type 3 or a regex for type 4. check turns the value into text and returns
 * null or a message, which PimValidBean reads.
 */
package com.calnelor.phoenix.pim.bean;

import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * 待校验字段：校验类型 1-必填，2-取值范围，3-最大长度，4-正则格式。
 * 类型2/3/4在值为空时不校验（需要必填时另加类型1）。
 */
public class PimValidField {
    private final String name;
    private final Object value;
    private final int type;
    /**
     * Stays 0 unless the length constructor is used, so a type 3 rule built any other way rejects
     * all non-empty text.
     */
    private int length;
    private String regex;
    private Object[] values;

    public PimValidField(String name, Object value, int type) {
        this.name = name;
        this.value = value;
        this.type = type;
    }

    public PimValidField(String name, Object value, int type, int length) {
        this(name, value, type);
        this.length = length;
    }

    public PimValidField(String name, Object value, int type, String regex) {
        this(name, value, type);
        this.regex = regex;
    }

    public PimValidField(String name, Object value, int type, Object[] values) {
        this(name, value, type);
        this.values = values;
    }

    /**
     * 校验通过返回null，否则返回错误信息
     */
    String check() {
        // null becomes "", and any other object goes through String.valueOf, so a Long 12 is
        // checked as "12".
        String text = value == null ? "" : String.valueOf(value);
        if (type == 1) {
            // The required check trims first, so "  " fails while " a " passes.
            return text.trim().isEmpty() ? name + "不能为空" : null;
        }
        // This test is not trimmed, so whitespace-only text still goes through the type 2, 3 or 4
        // rule.
        if (text.isEmpty()) {
            return null;
        }
        switch (type) {
            case 2:
                // Compares the text with String.valueOf of each allowed value, so values {1, 2}
                // accept either Integer 2 or "2". Without a values array, every non-empty value
                // fails.
                return values != null && Arrays.stream(values).anyMatch(v -> text.equals(String.valueOf(v)))
                        ? null : name + "取值不正确:" + text;
            case 3:
                // Counts Java chars, so a length of 3 accepts "abc" and rejects "abcd".
                return text.length() > length ? name + "长度不能超过" + length : null;
            case 4:
                // Pattern.matches requires the whole text to match, and it throws
                // NullPointerException if regex was never set.
                return Pattern.matches(regex, text) ? null : name + "格式不正确:" + text;
            default:
                // An unknown type is returned as a message, which PimValidBean treats as a
                // failure.
                return "未知的校验类型:" + type;
        }
    }
}
