package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;

import java.util.List;

import lombok.Data;

/**
 * 自定义字段修改入参
 */
@ApiModel(description = "自定义字段修改入参")
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class MsCustomFieldAlterRequest {

    /**
     * 发票ID集合
     */
    private List<Long> invoiceIds;

    /**
     * 字段名
     */
    private String customField;

    /**
     * 字段值
     */
    private String customFieldValue;

    /**
     * 操作人ID
     */
    private Long operateUserId;

    /**
     * 操作人名称
     */
    private String operateUserName;
}
