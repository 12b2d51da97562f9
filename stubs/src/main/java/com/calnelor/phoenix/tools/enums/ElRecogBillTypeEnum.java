// Stand-in for the maker's library com.calnelor.phoenix.tools (ElRecogBillTypeEnum): 影像识别的单据实体代码 and their business tag.
package com.calnelor.phoenix.tools.enums;

import java.util.stream.Stream;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.experimental.Accessors;

@Getter
@Accessors(fluent = true)
@AllArgsConstructor
public enum ElRecogBillTypeEnum {
    EXPENSES_BILL("EXPENSES_BILL", "费用报销单"),
    ACCOUNT_BILL("ACCOUNT_BILL", "挂账单"),
    PURCHASER_BILL("PURCHASER_BILL", "采购单");

    private final String value;
    private final String businessTag;

    /**
     * 单据实体代码转业务标签,未知代码返回空串
     */
    public static String converElRecogBillType(String billEntityCode) {
        return Stream.of(values()).filter(t -> t.value.equals(billEntityCode))
                .findFirst().map(ElRecogBillTypeEnum::businessTag).orElse("");
    }
}
