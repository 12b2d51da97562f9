package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;

import java.util.List;

import lombok.Data;

/**
 * 批量更新转出状态入参
 */
@ApiModel(description = "批量更新转出状态入参")
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class MsBatchUpdateTurnOutRequest {

    /**
     * 发票ID集合
     */
    private List<Long> invoiceIds;

    /**
     * 进项转出状态
     */
    private Integer turnOutStatus;

    /**
     * 转出类型
     */
    private Integer turnOutType;

    /**
     * 转出所属期
     */
    private String turnOutPeriod;

    /**
     * 转出金额（单张发票时使用）
     */
    private String turnOutAmount;

    /**
     * 转出备注
     */
    private String turnOutRemark;

    /**
     * 用户信息
     */
    private MsUserInfo userInfo;
}
