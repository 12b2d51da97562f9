package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

import java.util.List;

/**
 * 修改发票挂起信息入参
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsUpdateHangInfoRequest {
    /**
     * 发票ID列表
     */
    private List<Long> invoiceIds;

    /**
     * 挂起状态
     */
    private Integer hangStatus;

    /**
     * 挂起备注
     */
    private String hangRemark;
}
