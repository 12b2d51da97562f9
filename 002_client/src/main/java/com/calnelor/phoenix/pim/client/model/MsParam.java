package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;

import lombok.Data;

/**
 * 明细导出查询参数
 */
@ApiModel(description = "明细导出查询参数")
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class MsParam {

    /**
     * 查询参数键
     */
    private String paramKey;

    /**
     * 查询参数值
     */
    private String paramValue;

    /**
     * 查询条件
     */
    private String paramCondition;

    /**
     * 参数类型 0-发票条件 1-明细条件
     */
    private Integer paramType;
}
