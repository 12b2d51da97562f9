/*
 * Enumerates the sources that can trigger a dispatch, each pairing a string code with a Chinese
 * description; every code is spelled the same as its constant's name, and nothing here looks a
 * constant up by code.
 */
package com.calnelor.phoenix.pim.common.enums;

public enum ActionEnum {
    /**
     * 来源
     */
    VERIFY_SUCCESS("VERIFY_SUCCESS", "验真成功触发下发"),
    VERIFY_FAILED("VERIFY_FAILED", "验真失败触发下发"),
    TAX_EL_SYNC("TAX_EL_SYNC","底账同步触发下发"),
    SELLER_DIRECT("SELLER_DIRECT","协同直连触发下发"),
    SELLER_EXTRACT("SELLER_EXTRACT","协同抽取触发下发"),
    SELLER_MANUAL("SELLER_MANUAL","协同手工回填触发下发"),
    RECOGNIZE_SYNC("RECOGNIZE_SYNC","影像识别同步触发下发"),
    PURCHASER_ASSIST("PURCHASER_ASSIST","票税助手触发下发"),
    OUTER_INTERFACE("OUTER_INTERFACE","接口上传触发下发"),
    PAGE_INVOICE_BUSINESS_ALTER("PAGE_INVOICE_BUSINESS_ALTER","页面发票业务状态变更触发下发"),
    COMPLIANCE_CHECK("COMPLIANCE_CHECK","合规校验触发下发"),
    OPEN_API("OPEN_API","openApi接口更新传触发下发"),
    RECOGNIZE_DELETE("RECOGNIZE_DELETE","识别删除触发下发");

    /**
     * Both fields are final and set once by the constructor, so a constant's code and description
     * never change at run time.
     */
    private final String code;
    private final String desc;

    ActionEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
