package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;

import java.util.List;

import lombok.Data;

/**
 * 冻结/取消冻结入参
 */
@ApiModel(description = "冻结/取消冻结入参")
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class MsPimInvoiceFreezeRequest {

    /**
     * 发票ID集合
     */
    private List<Long> invoiceIds;

    /**
     * 操作人ID
     */
    private Long freezeUserId;

    /**
     * 操作人
     */
    private String freezeUserName;

    /**
     * 冻结备注
     */
    private String freezeRemark;
}
