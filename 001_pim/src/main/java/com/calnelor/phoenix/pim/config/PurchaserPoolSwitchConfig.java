/*
 * Decides per tenant whether purchaser invoice queries use the new pool by matching the tenant id
 * against a comma-separated id list. An empty property or a null tenant id gives false.
 */
package com.calnelor.phoenix.pim.config;

import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

@Configuration
public class PurchaserPoolSwitchConfig {
    private static final Logger log = LoggerFactory.getLogger(PurchaserPoolSwitchConfig.class);

    @Value("${xforce.purchaser.invoice.query.tenantIds:}")
    private String queryTenantIds;

    public boolean isNewPool(Long tenantId){
        if(!StringUtils.isEmpty(queryTenantIds) && null!=tenantId){
            log.info("配置了xforce.purchaser.invoice.query.tenantIds:{}--currentTenantId:{}",queryTenantIds,tenantId);
            // Each entry is parsed with Long.valueOf without trimming. For example, "1,2" matches
            // tenant 2, while an entry with a space or a non-number throws NumberFormatException
            // to the caller.
            return Arrays.asList(queryTenantIds.split(",")).stream().anyMatch(r->tenantId.equals(Long.valueOf(r)));
        }
        return false;
    }
}
