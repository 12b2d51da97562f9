/*
 * Stateless helpers for invoice pool data: camelCase and snake_case conversion of field names,
 * Elasticsearch time values, merging of comma-separated document numbers, cross-source comparison,
 * and amount and tax-rate formatting. The numeric formatters parse through toDecimal, which strips
 * '%' and gives null for blank or unparsable text. So they return the input, or "0" for blank
 * input in formatMultiply, instead of throwing.
 */
package com.calnelor.phoenix.pim.common.util;

import com.calnelor.phoenix.pim.common.enums.TimeFieldsEnum;
import com.calnelor.phoenix.pim.config.PimSettings;
import com.calnelor.phoenix.tools.util.SpringContextUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * 发票池通用工具
 */
public class PimCommonTools {

    private static final BigDecimal HUNDRED = new BigDecimal(100);

    /**
     * 多个单号之间的分隔符
     */
    private static final String STR_SEPARATOR = ",";

    /**
     * 驼峰转下划线，如 purchaserTaxNo -> purchaser_tax_no
     */
    public static String humpToUnderline(String str) {
        if (str == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(str.length() + 8);
        for (char c : str.toCharArray()) {
            // Every uppercase letter becomes '_' plus its lowercase form, so a leading capital
            // also gets one: PurchaserTaxNo -> _purchaser_tax_no.
            if (Character.isUpperCase(c)) {
                sb.append('_').append(Character.toLowerCase(c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * 列表中的字段名逐个驼峰转下划线(原列表内替换)
     */
    public static void humpToUnderlineBath(List<String> list) {
        if (list != null) {
            list.replaceAll(PimCommonTools::humpToUnderline);
        }
    }

    /**
     * 下划线转驼峰，如 purchaser_tax_no -> purchaserTaxNo
     */
    public static String underlineToHump(String str) {
        if (str == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(str.length());
        boolean upper = false;
        for (char c : str.toCharArray()) {
            if (c == '_') {
                // An underscore flags upper case only after something has been written, so leading
                // ones vanish: _tax_no -> taxNo; doubled or trailing underscores are simply
                // dropped.
                upper = sb.length() > 0;
            } else {
                sb.append(upper ? Character.toUpperCase(c) : c);
                upper = false;
            }
        }
        return sb.toString();
    }

    /**
     * ES返回值处理：时间类字段(ES中为yyyy-MM-dd HH:mm:ss)转为毫秒数字符串，与发票行模型一致
     */
    public static Object handleEsValue(String key, Object value) {
        // Only String values for keys accepted by TimeFieldsEnum.containsIgnoreUnderline are
        // converted; text that DateFormat.parse cannot read (null result) is returned as it came.
        if (value instanceof String && TimeFieldsEnum.containsIgnoreUnderline(key)) {
            Date date = DateFormat.parse((String) value);
            return date == null ? value : String.valueOf(date.getTime());
        }
        return value;
    }

    /**
     * ID类字段是否有值(非空且大于0)
     */
    public static boolean isEdit(Long value) {
        return value != null && value > 0;
    }

    /**
     * 单号合并：将newStr中(逗号分隔)原串没有的单号追加到原串后
     */
    public static String checkStrJoin(String oldStr, String newStr) {
        // Both sides go through split into an insertion-ordered set, so the old order is kept, new
        // numbers append, and duplicates and blanks drop: "A,B" + "B, C" -> "A,B,C".
        Set<String> result = split(oldStr);
        result.addAll(split(newStr));
        return String.join(STR_SEPARATOR, result);
    }

    /**
     * 单号移除：从原串中去掉newStr中(逗号分隔)的单号
     */
    public static String checkStrRemove(String oldStr, String newStr) {
        Set<String> result = split(oldStr);
        result.removeAll(split(newStr));
        return String.join(STR_SEPARATOR, result);
    }

    private static Set<String> split(String str) {
        Set<String> set = new LinkedHashSet<>();
        // Pieces are trimmed and empty ones skipped: "A,,B " gives {A, B}; null or blank input
        // gives an empty set, which joins to "".
        if (StringUtils.isNotBlank(str)) {
            Arrays.stream(str.split(STR_SEPARATOR)).map(String::trim).filter(StringUtils::isNotEmpty).forEach(set::add);
        }
        return set;
    }

    /**
     * 主信息与三方信息逐一比对，全部一致时返回true；金额按数值比较
     */
    public static boolean compareThree(Object main, Object first, Object second, Object third) {
        return same(main, first) && same(main, second) && same(main, third);
    }

    private static boolean same(Object a, Object b) {
        // Numeric comparison makes 13.00 match 13, which BigDecimal.equals rejects because the
        // scales differ; mixed types fall through to Objects.equals, where two nulls match.
        if (a instanceof BigDecimal && b instanceof BigDecimal) {
            return ((BigDecimal) a).compareTo((BigDecimal) b) == 0;
        }
        return Objects.equals(a, b);
    }

    /**
     * 取正则第一个匹配的内容，无匹配时返回空串
     */
    public static String substringByRegex(String regex, String str) {
        if (str == null) {
            return "";
        }
        Matcher matcher = Pattern.compile(regex).matcher(str);
        return matcher.find() ? matcher.group() : "";
    }

    /**
     * 金额保留两位小数
     */
    public static String amountFormat(String amount) {
        BigDecimal value = toDecimal(amount);
        // Rounds HALF_UP to two places: "12.345" -> "12.35", and "13%" -> "13.00" because '%' was
        // stripped; unparsable text is returned untouched.
        return value == null ? amount : value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 去掉数字末尾多余的0，如 13.00 -> 13，0.0600 -> 0.06
     */
    public static String deleteEndZero(String number) {
        BigDecimal value = toDecimal(number);
        // toPlainString undoes the exponent that stripTrailingZeros can introduce: 100 -> 1E+2 ->
        // "100".
        return value == null ? number : value.stripTrailingZeros().toPlainString();
    }

    /**
     * 税率转为小数形式，如 13 或 13% -> 0.13，0.13 不变
     */
    public static String formatDivide(String taxRate) {
        BigDecimal value = toDecimal(taxRate);
        if (value == null) {
            return taxRate;
        }
        // Values of 1 or more are read as percents: "13%" -> 0.13, and exactly 1 -> 0.01; dividing
        // by 100 always terminates, so no rounding mode is needed.
        if (value.compareTo(BigDecimal.ONE) >= 0) {
            value = value.divide(HUNDRED);
        }
        return value.stripTrailingZeros().toPlainString();
    }

    /**
     * 税率转为百分数形式(不含%)，如 0.13 -> 13，13 不变
     */
    public static String formatMultiply(String taxRate) {
        BigDecimal value = toDecimal(taxRate);
        if (value == null) {
            return StringUtils.isBlank(taxRate) ? "0" : taxRate;
        }
        // Values below 1 are fractions and get scaled up: 0.13 -> 13, and "0.13%" -> 13 as well; 1
        // and above stay as they are, so 1 remains "1".
        if (value.compareTo(BigDecimal.ONE) < 0) {
            value = value.multiply(HUNDRED);
        }
        return value.stripTrailingZeros().toPlainString();
    }

    /**
     * 下发给下游的明细税率统一为小数形式
     */
    public static String pubFormatDivide(Long groupId, String taxRate) {
        return formatDivide(taxRate);
    }

    /**
     * 按税额/不含税金额计算主信息税率，如 13%、1.5%
     */
    public static String getTaxRate(BigDecimal taxAmount, BigDecimal amountWithoutTax) {
        if (taxAmount == null || amountWithoutTax == null || amountWithoutTax.signum() == 0) {
            return "0%";
        }
        // The percent is rounded HALF_UP to one decimal, then trimmed: tax 13 on 100 -> 13.0 ->
        // "13%", tax 1.5 on 100 -> "1.5%"; abs drops the sign, so negative amounts give a positive
        // rate.
        BigDecimal rate = taxAmount.multiply(HUNDRED).divide(amountWithoutTax, 1, RoundingMode.HALF_UP);
        return rate.abs().stripTrailingZeros().toPlainString() + "%";
    }

    /**
     * 税率小数开关(pim.settings.is-open=1)：开启时明细税率按小数保存，否则按整数百分比保存
     */
    public static boolean taxRateIsOpen() {
        return SpringContextUtil.getBean(PimSettings.class).getIsOpen() == 1;
    }

    private static BigDecimal toDecimal(String number) {
        if (StringUtils.isBlank(number)) {
            return null;
        }
        try {
            // Trims, then removes every '%' before parsing, so " 13% " parses as 13; a
            // NumberFormatException becomes null.
            return new BigDecimal(StringUtils.remove(number.trim(), '%'));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
