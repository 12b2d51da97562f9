/*
 * Shared conversions for mappers: a string to BigDecimal, and an epoch-millisecond string to Date.
 */
package com.calnelor.phoenix.pim.common.mapstuct;

import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

/**
 * 映射器公共类型转换（金额、时间字符串）
 */
@Component
public class BaseMapper {

    public BigDecimal mapDecimal(String value) {
        // A blank or null value gives null. Surrounding spaces are trimmed, so " 12.50 " becomes
        // 12.50, while non-numeric text throws NumberFormatException.
        return StringUtils.isBlank(value) ? null : new BigDecimal(value.trim());
    }

    /**
     * 毫秒时间戳字符串转时间
     */
    public Date mapDate(String value) {
        // For example, "0" gives the epoch start; a non-numeric value throws
        // NumberFormatException.
        return StringUtils.isBlank(value) ? null : new Date(Long.parseLong(value.trim()));
    }
}
