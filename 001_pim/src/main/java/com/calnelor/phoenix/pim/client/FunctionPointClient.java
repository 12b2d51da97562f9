/*
 * Feign client that reads a tenant's function-point options from the purchase configuration
 * service at pim.client.purconfig.url.
 */
package com.calnelor.phoenix.pim.client;

import com.calnelor.purconfig.client.model.MsGeneralResponse;
import com.calnelor.purconfig.client.model.MsOptionsRequest;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 采购配置：租户功能点配置
 */
@FeignClient(name = "function-point", url = "${pim.client.purconfig.url}")
public interface FunctionPointClient {

    /**
     * Returns the generic MsGeneralResponse wrapper, so callers unpack the option data from it
     * themselves.
     */
    @PostMapping("/purconfig/v1/function-point/options")
    MsGeneralResponse options(@RequestBody MsOptionsRequest request);
}
