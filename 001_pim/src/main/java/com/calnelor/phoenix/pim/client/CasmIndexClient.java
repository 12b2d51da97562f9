/*
 * Feign client for the customer and supplier service at pim.client.casm.url. It offers three POST
 * calls: labels by tax number, a list query and a detail list query. Each call sends its request
 * object as the body.
 */
package com.calnelor.phoenix.pim.client;

import com.calnelor.phoenix.casm.model.MsGetCasLabelByTaxNoRequest;
import com.calnelor.phoenix.casm.model.MsGetCasLabelByTaxNoResponse;
import com.calnelor.phoenix.casm.model.MsListCasDetailsRequest;
import com.calnelor.phoenix.casm.model.MsListCasDetailsResult;
import com.calnelor.phoenix.casm.model.MsListCasRequest;
import com.calnelor.phoenix.casm.model.MsListCasResult;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 客商服务
 */
@FeignClient(name = "casm-index", url = "${pim.client.casm.url}")
public interface CasmIndexClient {

    /**
     * Each method maps to its own path under /casm/v1/cas, and each has its own request and result
     * types, so they cannot be swapped.
     */
    @PostMapping("/casm/v1/cas/label/by-tax-no")
    MsGetCasLabelByTaxNoResponse getCasLabelByTaxNo(@RequestBody MsGetCasLabelByTaxNoRequest request);

    @PostMapping("/casm/v1/cas/list")
    MsListCasResult listCas(@RequestBody MsListCasRequest request);

    /**
     * Detail lookups use a path separate from the plain list call and return
     * MsListCasDetailsResult.
     */
    @PostMapping("/casm/v1/cas/details/list")
    MsListCasDetailsResult listCasDetails(@RequestBody MsListCasDetailsRequest request);
}
