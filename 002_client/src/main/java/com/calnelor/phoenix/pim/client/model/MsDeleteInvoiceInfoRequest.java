package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

import java.util.List;

/**
 * 单据下关联的发票删除入参
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsDeleteInvoiceInfoRequest {
    /**
     * 单据ID
     */
    private Long billId;

    /**
     * 要解除关联的发票ID集合
     */
    private List<Long> invoiceIds;

    /**
     * 操作人姓名
     */
    private String sysUserName;
}
