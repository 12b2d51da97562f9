package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * 分组统计入参
 */
@ApiModel(description = "分组统计入参")
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class MsPimCountGroupByParamRequest {

    /**
     * 集团ID
     */
    private Long userGroupId;

    /**
     * 查询参数组
     */
    private List<MsPimInvoiceParamGroup> paramGroups = new ArrayList<>();

    /**
     * 所属组织ID列表
     */
    private List<Long> orgIds;

    /**
     * 分组字段(驼峰)
     */
    private List<String> groupParam;
}
