/*
 * Lombok data holder for invoice number, code, tenant, origin and a long interval; outside this
 * package, instances come from the builder, because the no-arg constructor is private.
 */
package com.calnelor.phoenix.pim.event;

import com.calnelor.phoenix.pim.common.enums.PimOriginEnum;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@NoArgsConstructor(access = AccessLevel.PRIVATE)
public class ReceiveInvoiceCompletedEvent {

    private String invoiceNo;

    private String invoiceCode;

    /**
     * As a primitive, interval is 0 when the builder leaves it unset.
     */
    private long interval;

    private Long tenantId;

    private PimOriginEnum origin;

}
