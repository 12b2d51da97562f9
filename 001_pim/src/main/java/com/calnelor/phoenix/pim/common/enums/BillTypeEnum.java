/*
 * Single-constant enum for the private bill business type; its accessor value() returns Integer 1.
 */
package com.calnelor.phoenix.pim.common.enums;

/**
 * 单据业务类型
 */
public enum BillTypeEnum {
    // 对私
    DEALPRIVATE(1);

    private final Integer code;

    BillTypeEnum(Integer code) {
        this.code = code;
    }

    public Integer value() {
        return code;
    }
}
