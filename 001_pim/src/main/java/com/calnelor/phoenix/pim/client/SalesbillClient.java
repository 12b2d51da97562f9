/*
 * Feign client for sales-bill updates in the matching service at pim.client.match.url. Both calls
 * POST a JSON body and return that service's plain response envelope.
 */
package com.calnelor.phoenix.pim.client;

import com.calnelor.phoenix.match.client.model.MsResponse;
import com.calnelor.phoenix.match.client.model.MsUpdateSalesbillChargeUpStatusRequest;
import com.calnelor.phoenix.match.client.model.MsUpdateSalesbillItemRequest;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 配单服务：业务单更新
 */
@FeignClient(name = "salesbill", url = "${pim.client.match.url}")
public interface SalesbillClient {

    /**
     * Changes the charge-up status of sales bills.
     */
    @PostMapping("/match/v1/salesbill/charge-up-status")
    MsResponse updateSalesbillChargeUpStatus(@RequestBody MsUpdateSalesbillChargeUpStatusRequest request);

    /**
     * Updates sales-bill line items.
     */
    @PostMapping("/match/v1/salesbill/item/update")
    MsResponse updateSalesbillItem(@RequestBody MsUpdateSalesbillItemRequest request);
}
