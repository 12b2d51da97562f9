package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;

import java.util.List;

import lombok.Data;

/**
 * 认证清单导出入参
 */
@ApiModel(description = "认证清单导出入参")
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class MsPimInvoiceGetAuthListExportRequest {

    /**
     * 集团ID
     */
    private Long userGroupId;

    /**
     * 用户ID
     */
    private Long sysUserId;

    /**
     * 用户名
     */
    private String sysUserName;

    /**
     * 用户所属机构ID集合
     */
    private List<Long> orgIds;

    /**
     * 公司ID集合
     */
    private List<Long> companyIds;

    /**
     * 税款所属期
     */
    private String authTaxPeriod;

    /**
     * 排序
     */
    private String order;
}
