/*
 * Lists the agricultural-product invoice kinds with integer codes 0 to 2 and resolves a code back
 * to its constant.
 */
package com.calnelor.phoenix.pim.common.enums;

import java.util.stream.Stream;

public enum InvoiceNcpTypeEnum {
    /**
     *发票集成农产品类型
     */
    NONE(0, "无"),

    SELF(1, "自产农产品销售发票"),

    PURCHASED(2, "从小规模处购进的3%农产品专票");

    private Integer code;
    private String name;

    InvoiceNcpTypeEnum(Integer code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Calls equals on each constant's code, so a null or unknown code yields null rather than
     * NONE.
     */
    public static InvoiceNcpTypeEnum fromCode(Integer code) {
        return Stream.of(InvoiceNcpTypeEnum.values())
                .filter(t -> t.code.equals(code))
                .findFirst().orElse(null);
    }

    public Integer getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

}
