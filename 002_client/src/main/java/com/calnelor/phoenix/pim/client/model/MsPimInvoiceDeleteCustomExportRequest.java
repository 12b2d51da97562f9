package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;

import lombok.Data;

/**
 * 删除自定义导出入参
 */
@ApiModel(description = "删除自定义导出入参")
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class MsPimInvoiceDeleteCustomExportRequest {

    /**
     * 界面ID
     */
    private Integer pageId;

    /**
     * 删除的自定义组ID
     */
    private Long deleteGroupId;

    /**
     * 删除人ID
     */
    private Long deleteUserId;
}
