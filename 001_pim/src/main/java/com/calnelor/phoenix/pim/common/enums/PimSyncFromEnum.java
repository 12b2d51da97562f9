/*
 * Source of an invoice status sync: 1 for the tax bureau and 2 for the seller.
 */
package com.calnelor.phoenix.pim.common.enums;

/**
 * 发票状态同步来源
 */
public enum PimSyncFromEnum {
    // 税局
    TAX(1),
    // 销方
    SELLER(2);

    private final Integer code;

    PimSyncFromEnum(Integer code) {
        this.code = code;
    }

    public Integer code() {
        return code;
    }
}
