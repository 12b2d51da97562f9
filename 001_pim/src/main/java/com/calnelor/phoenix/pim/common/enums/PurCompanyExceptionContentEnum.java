/*
 * String codes name each purchaser-company mismatch item; joint turns them into comma-chained text
 * for the exception description.
 */
package com.calnelor.phoenix.pim.common.enums;

/**
 * 购方公司信息异常项
 */
public enum PurCompanyExceptionContentEnum {
    // 购方名称与用户中心不一致
    COMPANY_NAME("companyName"),
    // 购方地址电话与用户中心不一致
    COMPANY_ADDRESS("companyAddress"),
    // 购方开户行及账号与用户中心不一致
    COMPANY_BANK("companyBank"),
    // 用户中心无此购方公司
    NO_COMPANY("noCompany"),
    // 验真人无该购方公司权限
    VERIFY_PERMISSION("verifyPermission");

    private final String code;

    PurCompanyExceptionContentEnum(String code) {
        this.code = code;
    }

    public String code() {
        return code;
    }

    /**
     * 拼接到购方公司异常说明中的内容
     */
    public String joint() {
        // The trailing comma lets items be chained. For example, COMPANY_NAME then NO_COMPANY
        // builds "companyName,noCompany,".
        return code + ",";
    }
}
