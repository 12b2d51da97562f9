package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

/**
 * 获取三方待比对九要素信息入参
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsPimInvoiceGetCompareInfoRequest {
    /**
     * 发票ID
     */
    private Long invoiceId;
}
