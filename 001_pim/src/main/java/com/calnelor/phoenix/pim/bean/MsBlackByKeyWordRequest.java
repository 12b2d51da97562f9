/*
 * Blacklist lookup by tax-number keywords for one tenant, with the system organisation ids to
 * search under.
 */
package com.calnelor.phoenix.pim.bean;

import java.util.List;

import lombok.Data;

/**
 * 按关键字（税号）查询黑名单请求
 */
@Data
public class MsBlackByKeyWordRequest {
    /**
     * 查询范围：private、public、both
     */
    private String scope;
    private Long tenantId;
    private List<String> keyWords;
    private List<Long> sysOrgIds;
}
