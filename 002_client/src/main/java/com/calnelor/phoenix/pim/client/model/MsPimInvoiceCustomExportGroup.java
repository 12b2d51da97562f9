package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;

import java.util.List;

import lombok.Data;

/**
 * 自定义导出分组
 */
@ApiModel(description = "自定义导出分组")
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class MsPimInvoiceCustomExportGroup {

    /**
     * 分组ID
     */
    private Long groupId;

    /**
     * 分组名称
     */
    private String groupName;

    /**
     * 导出字段
     */
    private List<MsPimInvoiceCustomExportField> fields;
}
