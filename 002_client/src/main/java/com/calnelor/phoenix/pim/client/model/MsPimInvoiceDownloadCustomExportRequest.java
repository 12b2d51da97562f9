package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;

import java.util.List;

import lombok.Data;

/**
 * 下载自定义导出入参
 */
@ApiModel(description = "下载自定义导出入参")
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class MsPimInvoiceDownloadCustomExportRequest {

    /**
     * 集团ID
     */
    private Long userGroupId;

    /**
     * 用户所属机构ID集合
     */
    private List<Long> orgIds;

    /**
     * 导出套系编号
     */
    private Long groupId;

    /**
     * 发票ID集合（不为空时按发票导出）
     */
    private List<Long> invoiceIds;

    /**
     * 查询参数组
     */
    private List<MsPimInvoiceParamGroup> paramGroups;

    /**
     * 下载类型
     */
    private Integer downloadType;

    /**
     * 下载集团ID
     */
    private Long downloadGroupId;

    /**
     * 下载用户ID
     */
    private Long downloadUserId;

    /**
     * 下载用户名
     */
    private String downloadUserName;
}
