package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

import java.util.List;

/**
 * 获取税号限额入参
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsGetTaxNoQuotaRequest {
    /**
     * 税号限额查询参数
     */
    private List<MsGetTaxNoQuotaReqParam> params;
}
