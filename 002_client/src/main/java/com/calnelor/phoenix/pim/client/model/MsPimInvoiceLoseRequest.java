package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

import java.util.List;

/**
 * 标记遗失入参
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsPimInvoiceLoseRequest {
    /**
     * 发票ID列表
     */
    private List<Long> invoiceIds;

    /**
     * 遗失操作人ID
     */
    private Long loseUserId;

    /**
     * 遗失操作人名称
     */
    private String loseUserName;

    /**
     * 遗失备注
     */
    private String loseRemark;
}
