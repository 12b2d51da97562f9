package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

import java.util.List;

/**
 * 发票下关联的单据删除入参
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsDeleteBillReleRequest {
    /**
     * 发票ID
     */
    private Long invoiceId;

    /**
     * 要解除关联的单据ID集合
     */
    private List<Long> billIds;

    /**
     * 操作人姓名
     */
    private String sysUserName;
}
