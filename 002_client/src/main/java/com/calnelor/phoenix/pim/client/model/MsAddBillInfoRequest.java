package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

import java.util.List;

/**
 * 对公发票下添加单据入参
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsAddBillInfoRequest {
    /**
     * 发票ID
     */
    private Long invoiceId;

    /**
     * 要关联的单据ID集合
     */
    private List<Long> billIds;

    /**
     * 操作人姓名
     */
    private String sysUserName;
}
