package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

/**
 * 对公发票下关联的单据查询入参
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsPublicInvoiceReleBillsRequest {
    /**
     * 发票ID
     */
    private Long invoiceId;
}
