/*
 * Pairs each invoice type's code with a sourceCode and a Chinese name, and converts a sourceCode
 * into the matching code.
 */
package com.calnelor.phoenix.pim.common.enums;

import java.util.stream.Stream;

public enum PimInvoiceTypeEnum {
    /**
     * 增值税专用发票
     */
    S("s", "增值税专用发票", "s"),

    /**
     * 增值税普通发票
     */
    C("c", "增值税普通发票", "c"),

    /**
     * 增值税电子普通发票
     */
    CE("ce", "增值税电子普通发票", "ce"),

    /**
     * 增值税电子普通发票（区块链）
     */
    CB("ce", "增值税电子普通发票（区块链）", "cb"),

    /**
     * 增值税普通发票（卷票）
     */
    JU("ju", "增值税普通发票（卷票）", "cj"),

    /**
     * 通行费增值税电子普通发票
     */
    CT("ct", "通行费增值税电子普通发票", "ct"),

    /**
     * 机动车统一销售发票
     */
    V("v", "机动车统一销售发票", "j"),

    /**
     * 增值税电子专用发票
     */
    SE("se", "增值税电子专用发票", "se"),
    /**
     * 增值税电子专用发票
     */
    CD("cd", "增值税电子专用发票", "cd");

    /**
     * CB and CE share the code "ce", so a code does not always identify a single constant; the
     * sourceCode values, by contrast, are all distinct.
     */
    private final String code;
    private final String msg;
    private final String sourceCode;

    PimInvoiceTypeEnum(String code, String msg, String sourceCode) {
        this.code = code;
        this.msg = msg;
        this.sourceCode = sourceCode;
    }

    public String code() {
        return code;
    }

    public String msg() {
        return msg;
    }

    public String sourceCode() {
        return sourceCode;
    }

    /**
     * Returns the code of the constant whose sourceCode equals the input, for example "cj" becomes
     * "ju", "j" becomes "v" and "cb" becomes "ce". Input matching no sourceCode, such as "x",
     * comes back unchanged, and null returns null because it is only the argument to equals.
     */
    static public String convertInvoiceType(String sourceInvoiceType) {
        return Stream.of(PimInvoiceTypeEnum.values())
                .filter(t -> t.sourceCode.equals(sourceInvoiceType))
                .findFirst().map(PimInvoiceTypeEnum::code).orElse(sourceInvoiceType);
    }
}
