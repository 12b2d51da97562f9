package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

/**
 * 下发的不合规信息
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PimComplianceRow {
    /**
     * 主键ID
     */
    private Long id;

    /**
     * 不合规内容
     */
    private String content;

    /**
     * 异常类型
     */
    private Integer exceptionType;

    /**
     * 序号
     */
    private Integer seqNum;
}
