/*
 * Feign client that fetches sensitive-word records by keyword from the risk service at
 * pim.client.risk.url.
 */
package com.calnelor.phoenix.pim.client;

import com.calnelor.phoenix.risk.client.model.MsGetSensitiveByKeyWordRequest;
import com.calnelor.phoenix.risk.client.model.MsRecordsListSearchResponse;
import com.calnelor.phoenix.risk.client.model.MsSensitiveInfo;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 风控服务：敏感词
 */
@FeignClient(name = "new-sense-word", url = "${pim.client.risk.url}")
public interface NewSenseWordClient {

    /**
     * The generic return type tells the decoder to build a list of MsSensitiveInfo inside the
     * records response.
     */
    @PostMapping("/risk/v1/sensitive-word/by-keyword")
    MsRecordsListSearchResponse<List<MsSensitiveInfo>> getSenWordListByKeyWord(@RequestBody MsGetSensitiveByKeyWordRequest request);
}
