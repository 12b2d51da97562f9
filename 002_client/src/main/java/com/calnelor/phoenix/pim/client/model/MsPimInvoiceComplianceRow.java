package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;

import lombok.Data;

/**
 * 发票不合规信息
 */
@ApiModel(description = "发票不合规信息")
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class MsPimInvoiceComplianceRow {

    /**
     * 主键
     */
    private Long id;

    /**
     * 序号
     */
    private Integer seqNum;

    /**
     * 不合规内容
     */
    private String content;
}
