package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

/**
 * 获取发票状态小代码入参
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsPimInvoiceGetSysCodeRequest {
    /**
     * 系统代码ID
     */
    private String sysId;
}
