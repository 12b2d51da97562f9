package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

/**
 * 发票操作日志行
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsPimInvoiceHistoryRow {
    /**
     * 主键ID
     */
    private Long id;

    /**
     * 发票ID
     */
    private Long invoiceId;

    /**
     * 操作来源
     */
    private Integer actionFrom;

    /**
     * 操作来源名称
     */
    private String actionFromName;

    /**
     * 操作类型
     */
    private Integer actionType;

    /**
     * 操作备注
     */
    private String opRemark;

    /**
     * 操作时间
     */
    private Long opTime;

    /**
     * 操作人ID
     */
    private Long opUserId;

    /**
     * 操作人名称
     */
    private String opUserName;

    /**
     * 状态
     */
    private Integer status;
}
