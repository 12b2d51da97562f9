package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

import java.util.List;

/**
 * 对公单据下添加发票入参
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsAddInvoiceInfoRequest {
    /**
     * 单据ID
     */
    private Long billId;

    /**
     * 要关联的发票ID集合
     */
    private List<Long> invoiceIds;

    /**
     * 操作人姓名
     */
    private String sysUserName;
}
