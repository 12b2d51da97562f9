/*
 * Feign client that asks the bill service for source bill numbers, using the base URL in
 * pim.client.bill.url.
 */
package com.calnelor.phoenix.pim.client;

import com.calnelor.phoenix.bill.client.model.SourceBillNoRequest;
import com.calnelor.phoenix.bill.client.model.SourceBillNoResponse;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 单据服务：原单号
 */
@FeignClient(name = "bill", url = "${pim.client.bill.url}")
public interface BillClient {

    /**
     * The request is sent as the POST body, and the response body is decoded into
     * SourceBillNoResponse.
     */
    @PostMapping("/bill/v1/source-bill-no")
    SourceBillNoResponse querySourceBillNo(@RequestBody SourceBillNoRequest request);
}
