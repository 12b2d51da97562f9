/*
 * Feign contract that queries the risk service's blacklist by keywords, with the tenant id placed
 * in the URL path.
 */
package com.calnelor.phoenix.pim.client.ucenter.constract;

import com.calnelor.phoenix.pim.bean.MsBlackByKeyWordRequest;
import com.calnelor.phoenix.pim.common.feign.ApiClient;
import com.calnelor.phoenix.risk.client.model.MsBlackListResponse;

import feign.Headers;
import feign.Param;
import feign.RequestLine;

import org.springframework.web.bind.annotation.RequestBody;

public interface BlackClient extends ApiClient.Api {

  /**
   * tenantId fills the path placeholder, and the request object is sent as the JSON body.
   */
  @RequestLine("POST /api/{tenantId}/risk/v1/black-list/by-keywords")
  @Headers({"Content-type: application/json","Accept: application/json"})
  MsBlackListResponse getBlackListByKeyWord(@Param("tenantId") String tenantId, @RequestBody MsBlackByKeyWordRequest request);

}
