/*
 * Names the invoice time fields held in ES and tests whether a field name, in either camel or
 * underscore form, is one of them.
 */
package com.calnelor.phoenix.pim.common.enums;

import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;

/**
 * ES中发票的时间类字段
 */
public enum TimeFieldsEnum {
    CREATE_TIME,
    UPDATE_TIME,
    FLUSH_TIME,
    RECOG_RESPONSE_TIME,
    AUTH_SYNC_TIME,
    VERI_REQUEST_TIME,
    VERI_RESPONSE_TIME,
    AUTH_REQUEST_TIME,
    AUTH_RESPONSE_TIME,
    RED_TIME,
    MATCH_TIME,
    REPORT_TIME,
    PAYMENT_TIME,
    CHECK_TIME,
    SIGN_FOR_TIME,
    WARN_TIME,
    AUDIT_TIME,
    NCP_HANDLE_TIME;

    /**
     * 字段名(驼峰或下划线)是否为时间类字段
     */
    public static boolean containsIgnoreUnderline(String field) {
        // Underscores are stripped on both sides and names are compared ignoring case. So
        // "createTime", "create_time" and "CREATETIME" all match CREATE_TIME. A null field stays
        // null and matches nothing.
        String name = StringUtils.remove(field, '_');
        return Stream.of(TimeFieldsEnum.values())
                .anyMatch(t -> StringUtils.remove(t.name(), '_').equalsIgnoreCase(name));
    }
}
