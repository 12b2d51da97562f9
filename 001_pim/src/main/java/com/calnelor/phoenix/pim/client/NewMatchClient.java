/*
 * Feign client for the newer match-relationship search. It shares the base URL
 * pim.client.match.url with MatchClient but is registered under its own client name.
 */
package com.calnelor.phoenix.pim.client;

import com.calnelor.phoenix.match.client.request.SearchMatchRequest;
import com.calnelor.phoenix.match.client.response.Response;
import com.calnelor.phoenix.match.client.response.SearchMatchResult;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 新配单服务：匹配关系查询
 */
@FeignClient(name = "new-match", url = "${pim.client.match.url}")
public interface NewMatchClient {

    /**
     * Searches match relationships by invoice under the /match/v2 path and returns them inside a
     * typed Response wrapper.
     */
    @PostMapping("/match/v2/match/search-by-invoice")
    Response<SearchMatchResult> searchMatchByInvoice(@RequestBody SearchMatchRequest request);
}
