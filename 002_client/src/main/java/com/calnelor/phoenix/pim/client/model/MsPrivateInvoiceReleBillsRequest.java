package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

/**
 * 对私发票下关联的单据查询入参
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsPrivateInvoiceReleBillsRequest {
    /**
     * 发票ID
     */
    private Long invoiceId;
}
