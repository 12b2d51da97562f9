package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;

import java.util.List;

import lombok.Data;

/**
 * 导出明细入参
 */
@ApiModel(description = "导出明细入参")
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class MsExportDetailRequest {

    /**
     * 明细ID（不为空时按明细导出）
     */
    private List<Long> itemIds;

    /**
     * 查询参数组
     */
    private List<MsParamGroup> paramGroups;

    /**
     * 导出字段分组ID（1-系统默认分组）
     */
    private Long downloadGroupId;

    /**
     * 用户信息
     */
    private MsUserInfo userInfo;
}
