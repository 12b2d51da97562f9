/*
 * Write-off states as Integer codes: 0 for none, 1 for partial and 2 for full, read through
 * code().
 */
package com.calnelor.phoenix.pim.common.enums;

/**
 * 核销状态
 */
public enum PimSaleConfirmStatusEnum {
    // 未核销
    NOT_SALE_CONFIRM(0),
    // 部分核销
    PART_SALE_CONFIRM(1),
    // 已核销
    SALE_CONFIRM(2);

    private final Integer code;

    PimSaleConfirmStatusEnum(Integer code) {
        this.code = code;
    }

    public Integer code() {
        return code;
    }
}
