/*
 * Feign contract that sends messages through the message center, addressed by tenant and product
 * ids in the path.
 */
package com.calnelor.phoenix.pim.client.ucenter.constract;

import com.calnelor.phoenix.pim.client.ucenter.model.MessageMiddleRequest;
import com.calnelor.phoenix.pim.client.ucenter.model.MessageMiddleResponse;
import com.calnelor.phoenix.pim.common.feign.ApiClient;

import feign.Headers;
import feign.Param;
import feign.RequestLine;

import org.springframework.web.bind.annotation.RequestBody;

public interface MessageMiddleClient extends ApiClient.Api {

  /**
   * Both ids fill path placeholders. The MessageMiddleRequest, holding title, content, receivers
   * and extra parameters, goes as the JSON body.
   */
  @RequestLine("POST /api/{tenantId}/message/v1/products/{productId}/messages")
  @Headers({"Content-type: application/json","Accept: application/json"})
  MessageMiddleResponse sendMessages(@Param("tenantId") Long tenantId, @Param("productId") Long productId, @RequestBody MessageMiddleRequest request);

}
