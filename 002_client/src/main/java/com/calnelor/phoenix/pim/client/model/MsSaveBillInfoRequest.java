package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

/**
 * 对公单据保存入参
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsSaveBillInfoRequest {
    /**
     * 单据ID（为空时新增）
     */
    private Long billId;

    /**
     * 集团ID
     */
    private Long groupId;

    /**
     * 操作人姓名
     */
    private String sysUserName;

    /**
     * 单据信息
     */
    private MsBillInfo billInfo;
}
