/*
 * Spring Cloud OpenFeign client for the tax-ledger invoice element lookup. The interface has no
 * body because the proxy is built at runtime, with its base URL taken from pim.client.auth.url.
 */
package com.calnelor.phoenix.pim.client;

import com.calnelor.phoenix.auth.client.model.MsInvoiceElementRequest;
import com.calnelor.phoenix.auth.client.model.MsInvoiceElementResponse;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 认证服务：国税底账发票要素
 */
@FeignClient(name = "auth-open", url = "${pim.client.auth.url}")
public interface AuthOpenClient {

    /**
     * Sends the request as the POST body to /auth/v1/invoice/element and decodes the reply into
     * MsInvoiceElementResponse.
     */
    @PostMapping("/auth/v1/invoice/element")
    MsInvoiceElementResponse getInvoiceElement(@RequestBody MsInvoiceElementRequest request);
}
