/*
 * Lists tax invoice type codes with their Chinese descriptions and turns a code into its
 * description.
 */
package com.calnelor.phoenix.pim.common.enums;

import java.util.stream.Stream;

public enum TaxInvoiceTypeEnum {
    SE("se", "增值税电子专用发票"),
    S("s", "增值税专用发票"),
    C("c", "增值税普通发票"),
    CE("ce", "增值税电子普通发票"),
    JU("ju", "增值税普通发票(卷票)"),
    CT("ct", "通行费电子发票"),
    V("v", "机动车销售统一发票"),
    Y("y", "货物运输业增值税专用发票"),
    CD("cd", "通用(电子)发票"),
    VS("vs", "二手车销售统一发票"),
    QC("qc", "全电发票（普通发票）"),
    QS("qs", "全电发票（增值税专用发票）"),
    CZ("cz", "纸质发票（普通发票）"),
    SZ("sz", "纸质发票（增值税专用发票）");

    TaxInvoiceTypeEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    private final String code;
    private final String desc;

    public String code() {
        return code;
    }

    public String desc() {
        return desc;
    }

    /**
     * 根据发票类型代码，获取发票类型描述
     *
     * @param invoiceTypeCode 发票类型代码
     * @return 发票类型描述，未匹配时返回"未知发票类型"
     */
    static public String getInvoiceTypeDesc(String invoiceTypeCode) {
       // Matching is exact and case-sensitive, so "se" gives the electronic special invoice
       // description while "SE" or an unknown code gives "未知发票类型"; null gets the same fallback
       // because it is only the argument to equals.
       return Stream.of(TaxInvoiceTypeEnum.values())
                .filter(t -> t.code.equals(invoiceTypeCode))
                .findFirst().map(TaxInvoiceTypeEnum::desc).orElse("未知发票类型");
    }
}
