package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

/**
 * 获取下载列表分页数据入参
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsPimInvoiceGetDownloadPageRequest {
    /**
     * 下载集团ID
     */
    private Long downloadGroupId;

    /**
     * 下载用户ID
     */
    private Long downloadUserId;

    /**
     * 下载类型
     */
    private Integer downloadType;

    /**
     * 起始页索引值
     */
    private Integer pageIndex;

    /**
     * 每页条数
     */
    private Integer pageRowCount;
}
