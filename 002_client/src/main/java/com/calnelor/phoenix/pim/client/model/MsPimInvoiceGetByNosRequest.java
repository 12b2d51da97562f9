package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

import java.util.List;

/**
 * 根据发票号码获取多张发票入参
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsPimInvoiceGetByNosRequest {
    /**
     * 用户所属集团ID
     */
    private Long userGroupId;

    /**
     * 所属组织ID列表
     */
    private List<Long> orgIds;

    /**
     * 发票号码列表
     */
    private List<String> invoiceNos;
}
