package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

/**
 * 获取发票明细入参
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsPimInvoiceGetDetailRequest {
    /**
     * 用户所属集团ID
     */
    private Long userGroupId;

    /**
     * 发票ID
     */
    private Long invoiceId;
}
