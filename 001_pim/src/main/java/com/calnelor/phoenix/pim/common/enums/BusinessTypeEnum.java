/*
 * Integer codes 1 to 7 name the kind of external business status change, such as audit, payment or
 * charge-up by bill number, read via code().
 */
package com.calnelor.phoenix.pim.common.enums;

/**
 * 外部业务状态变更类型
 */
public enum BusinessTypeEnum {
    // 审核
    AUDIT(1),
    // 付款
    PAYMENT(2),
    // 核销
    SALECONFIRM(3),
    // 记账
    CHARGE(4),
    // 按业务单号记账
    CHARGEBYNO(5),
    // 申报
    REPORT(6),
    // 签收
    SIGNFOR(7);

    private final Integer code;

    BusinessTypeEnum(Integer code) {
        this.code = code;
    }

    public Integer code() {
        return code;
    }
}
