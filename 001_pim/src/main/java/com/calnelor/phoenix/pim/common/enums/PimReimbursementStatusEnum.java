/*
 * Only the reimbursed state is defined, as Integer code 2 returned by code().
 */
package com.calnelor.phoenix.pim.common.enums;

/**
 * 报销状态
 */
public enum PimReimbursementStatusEnum {
    // 已报销
    REIMBURSEMENT_END(2);

    private final Integer code;

    PimReimbursementStatusEnum(Integer code) {
        this.code = code;
    }

    public Integer code() {
        return code;
    }
}
