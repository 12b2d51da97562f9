package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

import java.util.List;

/**
 * 修改协同标记入参
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsUpdateSellerSyncStatusRequest {
    /**
     * 所属组织ID列表
     */
    private List<Long> orgIds;

    /**
     * 协同状态
     */
    private Integer status;

    /**
     * 发票列表
     */
    private List<MsInvoiceInfo> invoiceList;
}
