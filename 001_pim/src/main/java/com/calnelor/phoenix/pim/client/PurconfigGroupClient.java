/*
 * Declarative Spring Cloud OpenFeign client for group-level purchase configuration. Its base URL
 * comes from pim.client.purconfig.url, and both calls are HTTP GETs that send their arguments as
 * query parameters.
 */
package com.calnelor.phoenix.pim.client;

import com.calnelor.purconfig.client.model.MsConfigItemFieldEnumResponse;
import com.calnelor.purconfig.client.model.config.ConfigItemResponse;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 采购配置：集团配置项
 */
@FeignClient(name = "purconfig-group", url = "${pim.client.purconfig.url}")
public interface PurconfigGroupClient {

    /**
     * Returns the enumerated values of one config-item field, looked up within the given group.
     */
    @GetMapping("/purconfig/v1/config-item/field-enum")
    MsConfigItemFieldEnumResponse getConfigItemFieldEnum(@RequestParam("fieldName") String fieldName, @RequestParam("groupId") Long groupId);

    /**
     * Fetches one config item by its code, scoped to both a group and a company.
     */
    @GetMapping("/purconfig/v1/config-item")
    ConfigItemResponse getConfigItem(@RequestParam("groupId") Long groupId, @RequestParam("companyId") Long companyId,
                                     @RequestParam("configItemCode") String configItemCode);
}
