/*
 * Compliance state codes 0 and 1; condition C04 in PimConstants flags an invoice only when its
 * status equals 0.
 */
package com.calnelor.phoenix.pim.common.enums;

/**
 * 合规状态
 */
public enum PimComplianceStatusEnum {
    // 不合规
    NON_COMPLIANCE(0),
    // 合规
    COMPLIANCE(1);

    private final Integer code;

    PimComplianceStatusEnum(Integer code) {
        this.code = code;
    }

    public Integer code() {
        return code;
    }
}
