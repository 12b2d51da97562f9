// Stand-in for the maker's library com.calnelor.phoenix.tools (InvoiceTypeEnum): 发票类型代码 (s/c/ce/ju/ct/v/vs/se/cd/qs/qc/cz/sz).
package com.calnelor.phoenix.tools.enums;

import java.util.stream.Stream;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.experimental.Accessors;

@AllArgsConstructor
public enum InvoiceTypeEnum {
    SPECIAL("s", "增值税专用发票", null),
    NORMAL("c", "增值税普通发票", null),
    ELECTRONIC("ce", "增值税电子普通发票", null),
    NORMAL_ROLL("ju", "增值税普通发票(卷票)", null),
    TRAFFIC("ct", "通行费电子发票", null),
    VEHICLE("v", "机动车销售统一发票", null),
    SECOND_HAND_CAR("vs", "二手车销售统一发票", null),
    SPECIAL_ELECTRONIC("se", "增值税电子专用发票", null),
    COMMON_ELECTRONIC("cd", "通用(电子)发票", null),
    ELECTRONIC_INVOICE_QS("qs", "全电发票(增值税专用发票)", null),
    ELECTRONIC_INVOICE_QC("qc", "全电发票(普通发票)", null),
    ELECTRONIC_INVOICE_CZ("cz", "纸质发票(普通发票)", null),
    ELECTRONIC_INVOICE_SZ("sz", "纸质发票(增值税专用发票)", null),
    /** 区块链发票:按电子普通发票入池(特殊发票标记3),发票代码如 144031909110 */
    BLOCK_CHAIN_INVOICE("ce", "增值税电子普通发票(区块链)", "^14403\\d{2}09\\d{3}$");

    @Getter
    @Accessors(fluent = true)
    private final String value;
    @Getter
    private final String description;
    /** 发票代码格式 */
    @Getter
    private final String regex;

    public static InvoiceTypeEnum fromValue(String value) {
        return Stream.of(values()).filter(t -> t.value.equals(value)).findFirst().orElse(null);
    }
}
