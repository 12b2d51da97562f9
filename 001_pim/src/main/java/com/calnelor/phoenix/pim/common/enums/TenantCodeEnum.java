/*
 * Tenant codes whose recognition data needs special handling; each constant's value string equals
 * its own name.
 */
package com.calnelor.phoenix.pim.common.enums;

/**
 * 需特殊处理识别数据的租户代码
 */
public enum TenantCodeEnum {
    CQP("CQP"),
    FLJS("FLJS"),
    LPPZ("LPPZ"),
    BGYFW("BGYFW");

    private final String value;

    TenantCodeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
