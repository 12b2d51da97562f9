/*
 * Feign client for business-bill lookups in the matching service at pim.client.match.url. Both
 * calls are GETs, and their arguments travel as query parameters named by @RequestParam.
 */
package com.calnelor.phoenix.pim.client;

import com.calnelor.phoenix.match.client.model.MsMtcSalesbillDTO;
import com.calnelor.phoenix.match.client.model.MsResponse;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 配单服务：业务单查询
 */
@FeignClient(name = "match", url = "${pim.client.match.url}")
public interface MatchClient {

    /**
     * Looks up one bill by number within a purchaser company and returns the generic MsResponse
     * wrapper.
     */
    @GetMapping("/match/v1/salesbill/by-no")
    MsResponse getSalesbillByNo(@RequestParam("salesbillNo") String salesbillNo, @RequestParam("purchaserCompanyId") Long purchaserCompanyId);

    /**
     * Batch form: it takes many bill numbers within one company and group and returns the bill
     * DTOs as a plain list, not wrapped.
     */
    @GetMapping("/match/v1/salesbill/by-nos")
    List<MsMtcSalesbillDTO> getSalesbillByNos(@RequestParam("salesbillNos") List<String> salesbillNos,
                                              @RequestParam("purchaserCompanyId") Long purchaserCompanyId,
                                              @RequestParam("purchaserGroupId") Long purchaserGroupId);
}
