/*
 * Feign client that loads goods information from the purchase configuration service at
 * pim.client.purconfig.url.
 */
package com.calnelor.phoenix.pim.client;

import com.calnelor.purconfig.client.model.MsGetGoodsInfoRequest;
import com.calnelor.purconfig.client.model.MsListGoodsInfoResponse;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 采购配置：商品信息
 */
@FeignClient(name = "purconfig-goods", url = "${pim.client.purconfig.url}")
public interface PurconfigGoodsClient {

    /**
     * Sends the goods request as the POST body and decodes the reply into MsListGoodsInfoResponse.
     */
    @PostMapping("/purconfig/v1/goods/info")
    MsListGoodsInfoResponse getGoodsInfo(@RequestBody MsGetGoodsInfoRequest request);
}
