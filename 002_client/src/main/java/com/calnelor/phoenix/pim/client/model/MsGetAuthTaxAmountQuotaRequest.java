package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;

import lombok.Data;

/**
 * 获取税号指定税期税额-限额入参
 */
@ApiModel(description = "获取税号指定税期税额-限额入参")
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class MsGetAuthTaxAmountQuotaRequest {

    /**
     * 购方税号
     */
    private String purchaserTaxNo;

    /**
     * 税款所属期
     */
    private String authTaxPeriod;

    /**
     * 购方公司ID
     */
    private Long purchaserCompanyId;

    /**
     * 集团ID
     */
    private Long groupId;
}
