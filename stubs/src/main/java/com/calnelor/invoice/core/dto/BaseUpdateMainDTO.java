// Stand-in for the invoice pool core model com.calnelor.invoice.core.dto.BaseUpdateMainDTO (中台发票池批量操作的发票).
package com.calnelor.invoice.core.dto;

import java.util.List;

import lombok.Data;

@Data
public class BaseUpdateMainDTO {
    private List<InvoiceKey> invoices;

    @Data
    public static class InvoiceKey {
        private String invoiceCode;
        private String invoiceNo;
    }
}
