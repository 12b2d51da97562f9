/*
 * Feign client for invoice verification at pim.client.verify.url. One call submits a check and
 * returns its id, and the other fetches nine-element invoice data.
 */
package com.calnelor.phoenix.pim.client;

import com.calnelor.phoenix.verify.client.model.MsGetVryNineEleRequest;
import com.calnelor.phoenix.verify.client.model.MsVerifyRequest;
import com.calnelor.phoenix.verify.client.model.MsVryNineEleResult;
import com.calnelor.xplatframework.model.Response;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 验真服务
 */
@FeignClient(name = "verify", url = "${pim.client.verify.url}")
public interface VerifyClient {

    /**
     * 提交查验，result 为查验id
     */
    @PostMapping("/verify/v1/upload")
    Response<Long> upload(@RequestBody MsVerifyRequest request);

    /**
     * Returns its result model directly, not inside the common Response envelope that upload uses.
     */
    @PostMapping("/verify/v1/invoice/nine-elements")
    MsVryNineEleResult getInvoiceNineEle(@RequestBody MsGetVryNineEleRequest request);
}
