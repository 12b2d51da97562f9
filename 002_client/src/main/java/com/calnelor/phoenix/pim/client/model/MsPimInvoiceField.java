package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;

import lombok.Data;

/**
 * 发票字段
 */
@ApiModel(description = "发票字段")
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class MsPimInvoiceField {

    /**
     * 字段键
     */
    private String fieldKey;

    /**
     * 字段值
     */
    private String fieldValue;
}
