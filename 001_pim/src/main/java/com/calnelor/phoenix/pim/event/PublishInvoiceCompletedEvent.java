/*
 * Holds an invoice number and code, a long interval, a tenant name, code and id, and a send
 * destination. The Lombok builder is the only public way to construct it.
 */
package com.calnelor.phoenix.pim.event;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@NoArgsConstructor(access = AccessLevel.PRIVATE)
public class PublishInvoiceCompletedEvent {

    private String invoiceNo;

    private String invoiceCode;

    private long interval;

    private String tenantName;

    private String tenantCode;

    private long tenantId ;

    private String sendDestination;

}
