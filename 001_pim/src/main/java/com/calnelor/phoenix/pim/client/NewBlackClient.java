package com.calnelor.phoenix.pim.client;

import org.springframework.cloud.openfeign.FeignClient;

/**
 * 风控服务：黑名单
 */
@FeignClient(name = "new-black", url = "${pim.client.risk.url}")
public interface NewBlackClient {
}
