package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;

import java.util.List;

import lombok.Data;

/**
 * 批量更新发票配单状态入参
 */
@ApiModel(description = "批量更新发票配单状态入参")
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class MsBatchUpdateMatchStatusRequest {

    /**
     * 配单信息集合
     */
    private List<MsMatchBean> matchList;
}
