/*
 * Feign client that looks up authentication quotas in the purchase configuration service at
 * pim.client.purconfig.url.
 */
package com.calnelor.phoenix.pim.client;

import com.calnelor.purconfig.client.model.MsFindAuthQuotaRequest;
import com.calnelor.purconfig.client.model.MsFindAuthQuotaResponse;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 采购配置：认证限额
 */
@FeignClient(name = "purconfig-auth-quota", url = "${pim.client.purconfig.url}")
public interface PurconfigAuthQuotaClient {

    /**
     * A single POST call: the find request is the body, and the quota response is decoded from the
     * reply.
     */
    @PostMapping("/purconfig/v1/auth-quota/find")
    MsFindAuthQuotaResponse findAuthQuota(@RequestBody MsFindAuthQuotaRequest request);
}
