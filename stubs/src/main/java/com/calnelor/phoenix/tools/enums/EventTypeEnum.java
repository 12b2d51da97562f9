// Stand-in for the maker's library com.calnelor.phoenix.tools (EventTypeEnum): eventType 消息头 of the messages sent to the Janus bus.
package com.calnelor.phoenix.tools.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.experimental.Accessors;

@Getter
@Accessors(fluent = true)
@AllArgsConstructor
public enum EventTypeEnum {
    /** 验真结果回传 */
    VERIFYRESULTBACK("verifyResultBack"),
    /** 认证结果回传 */
    AUTHRESULTBACK("authResultBack"),
    /** 进项发票管理下发 */
    PURCHASERINVOICEMNGTPUSH("purchaserInvoiceMngtPush"),
    /** 发票匹配信息下发 */
    MATCH_INVOICE_MNGT_PUSH("match_invoice_mngt_push"),
    /** 海关缴款书同步 */
    PUR_CUSTOMS_PAYMENT_SYNC("pur_customs_payment_sync"),
    /** 海关缴款书校验结果 */
    PUR_CUSTOMS_PAYMENT_CHECK_RESULT("pur_customs_payment_check_result");

    private final String value;
}
