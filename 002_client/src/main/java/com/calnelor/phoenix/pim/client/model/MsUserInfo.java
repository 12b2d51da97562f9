package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;

import java.util.List;

import lombok.Data;

/**
 * 用户信息
 */
@ApiModel(description = "用户信息")
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class MsUserInfo {

    /**
     * 用户ID
     */
    private Long sysUserId;

    /**
     * 用户名
     */
    private String sysUserName;

    /**
     * 用户所在集团（租户）ID
     */
    private Long groupId;

    /**
     * 用户所属机构ID集合
     */
    private List<Long> orgIds;
}
