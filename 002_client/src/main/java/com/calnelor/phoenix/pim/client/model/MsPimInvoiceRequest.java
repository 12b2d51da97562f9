package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

import java.util.List;

/**
 * 修改业务标签入参
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsPimInvoiceRequest {
    /**
     * 集团ID
     */
    private Long groupId;

    /**
     * 所属组织ID列表
     */
    private List<Long> orgIds;

    /**
     * 发票列表
     */
    private List<MsInvoiceInfo> invoiceList;

    /**
     * 业务标签
     */
    private String businessTag;
}
