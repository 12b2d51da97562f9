package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

import java.util.List;

/**
 * 获取申请统计跳转的公司与征期入参
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsGetStatisticJumpCompanysRequest {
    /**
     * 所属组织ID列表
     */
    private List<Long> orgIds;

    /**
     * 认证状态列表
     */
    private List<Integer> authStatus;

    /**
     * 税改标识
     */
    private Integer taxReformFlag;

    /**
     * 税款所属期
     */
    private String authTaxPeriod;
}
