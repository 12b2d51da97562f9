/*
 * Decides per tenant whether invoice queries go through the middle table, by matching the tenant
 * id against the comma-separated pim.middle.tenantIds property.
 */
package com.calnelor.phoenix.pim.config;

import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

/**
 * 发票查询走中间表(进项发票池)的租户配置
 */
@Configuration
public class MiddleSwitchConfig {

    @Value("${pim.middle.tenantIds:}")
    private String middleTenantIds;

    public boolean isMiddle(Long tenantId) {
        if (StringUtils.isEmpty(middleTenantIds) || null == tenantId) {
            return false;
        }
        // Entries are trimmed and compared as strings, so "1, 2" matches tenant 2 but "02" does
        // not.
        return Arrays.stream(middleTenantIds.split(",")).anyMatch(r -> tenantId.toString().equals(r.trim()));
    }
}
