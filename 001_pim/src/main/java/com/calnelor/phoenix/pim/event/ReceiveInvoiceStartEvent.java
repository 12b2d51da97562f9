/*
 * Lombok data holder with invoice number, code, tenant id, origin and a flag; for the primitive
 * boolean isPaas, Lombok names the accessors isPaas() and setPaas(). Outside this package,
 * instances are built through the builder.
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
public class ReceiveInvoiceStartEvent {

    private String invoiceNo;

    private String invoiceCode;

    private Long tenantId;

    private PimOriginEnum origin;

    /** 是否通过前置校验 */
    private boolean isPaas;

}
