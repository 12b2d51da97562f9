package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;

import java.util.List;

import lombok.Data;

/**
 * 批量变更发票认证状态入参
 */
@ApiModel(description = "批量变更发票认证状态入参")
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class MsBatchUpdateAuthStatusRequest {

    /**
     * 认证状态数据
     */
    private List<MsAuthData> authDatas;
}
