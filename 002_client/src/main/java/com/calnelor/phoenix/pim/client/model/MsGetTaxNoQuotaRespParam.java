package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;

import lombok.Data;

/**
 * 税号限额
 */
@ApiModel(description = "税号限额")
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class MsGetTaxNoQuotaRespParam {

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

    /**
     * 总限额
     */
    private String totalQuota;

    /**
     * 已用限额
     */
    private String usedQuota;

    /**
     * 可用限额
     */
    private String usableQuota;
}
