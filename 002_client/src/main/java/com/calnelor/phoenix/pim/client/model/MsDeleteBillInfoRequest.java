package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

import java.util.List;

/**
 * 删除单据入参
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsDeleteBillInfoRequest {
    /**
     * 单据ID集合
     */
    private List<Long> billIds;

    /**
     * 操作人姓名
     */
    private String sysUserName;
}
