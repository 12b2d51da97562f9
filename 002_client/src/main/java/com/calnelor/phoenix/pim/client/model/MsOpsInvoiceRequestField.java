package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;

import java.util.List;

import lombok.Data;

/**
 * 运维发票筛选字段
 */
@ApiModel(description = "运维发票筛选字段")
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class MsOpsInvoiceRequestField {

    /**
     * 字段名
     */
    private String fieldName;

    /**
     * 查询方式（checkbox-多选）
     */
    private String fieldQueryType;

    /**
     * 字段值
     */
    private List<String> value;
}
