/*
 * Feign client that reads coordination relationship info from the user centre, using the base URL
 * in pim.client.bss.url.
 */
package com.calnelor.phoenix.pim.client;

import com.calnelor.bss.external.client.model.GetCoordinationInfoRequest;
import com.calnelor.bss.external.client.model.GetCoordinationInfoResponse;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 用户中心：协同关系
 */
@FeignClient(name = "bss-coordination", url = "${pim.client.bss.url}")
public interface BssCoordinationClient {

    /**
     * A single POST call; the request object becomes the request body, and the reply becomes
     * GetCoordinationInfoResponse.
     */
    @PostMapping("/bss/v1/coordination/info")
    GetCoordinationInfoResponse getCoordinationInfo(@RequestBody GetCoordinationInfoRequest request);
}
