package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;

import lombok.Data;

/**
 * 待修改字段
 */
@ApiModel(description = "待修改字段")
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class MsFieldData {

    /**
     * 字段键
     */
    private String fieldKey;

    /**
     * 字段值
     */
    private String fieldValue;
}
