package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

/**
 * 获取自定义导出定义入参
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsPimInvoiceGetCustomExportRequest {
    /**
     * 自定义功能界面ID 0-默认 1-进项发票导出 2-认证导出
     */
    private Integer pageId;

    /**
     * 用户ID
     */
    private Long userId;
}
