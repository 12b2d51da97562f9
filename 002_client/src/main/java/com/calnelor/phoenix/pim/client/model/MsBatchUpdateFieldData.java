package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;

import java.util.List;

import lombok.Data;

/**
 * 批量修改用户配置字段入参
 */
@ApiModel(description = "批量修改用户配置字段入参")
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class MsBatchUpdateFieldData {

    /**
     * 发票ID集合
     */
    private List<Long> invoiceIds;

    /**
     * 待修改字段
     */
    private List<MsFieldData> fields;

    /**
     * 用户信息
     */
    private MsUserInfo userInfo;
}
