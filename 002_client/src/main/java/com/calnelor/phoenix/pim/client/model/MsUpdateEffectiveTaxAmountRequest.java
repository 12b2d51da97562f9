package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

/**
 * 修改有效税额入参
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsUpdateEffectiveTaxAmountRequest {
    /**
     * 主键ID
     */
    private Long id;

    /**
     * 有效税额
     */
    private String effectiveTaxAmount;

    /**
     * 更新人ID
     */
    private Long updateUserId;

    /**
     * 更新人名称
     */
    private String updateUserName;
}
