/*
 * Seller collaboration states 0 to 3 separate non-collaborative invoices from collaborative ones
 * whose data has or has not arrived.
 */
package com.calnelor.phoenix.pim.common.enums;

/**
 * 销方协同状态
 */
public enum PimSellerSyncStatusEnum {
    // 默认
    DEFAULT(0),
    // 非协同
    NOT_COORDINATION(1),
    // 协同数据未到
    COORDINATION_NOT_ARRIVED(2),
    // 协同数据已到
    COORDINATION_ARRIVED(3);

    private final Integer code;

    PimSellerSyncStatusEnum(Integer code) {
        this.code = code;
    }

    public Integer code() {
        return code;
    }
}
