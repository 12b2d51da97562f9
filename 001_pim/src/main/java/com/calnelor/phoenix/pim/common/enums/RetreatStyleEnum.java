/*
 * Retreat style labels for interface and page retreat, plus EMPTY, returned by getValue() for
 * writing into tenant-configured invoice fields.
 */
package com.calnelor.phoenix.pim.common.enums;

/**
 * 退票方式，写入租户配置的发票字段
 */
public enum RetreatStyleEnum {
    // 撤销退票时清空
    EMPTY(""),
    INTERFACE("接口退票"),
    PAGE("页面退票");

    private final String value;

    RetreatStyleEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
