/*
 * Feign client with one call that posts a query object to listByCondition and decodes the JSON
 * reply into a response object.
 */
package com.calnelor.phoenix.pim.client.ucenter.constract;

import com.calnelor.phoenix.pim.client.ucenter.model.MsSpecialInvoiceRequest;
import com.calnelor.phoenix.pim.client.ucenter.model.MsSpecialInvoiceResponse;
import com.calnelor.phoenix.pim.common.feign.ApiClient;

import feign.Headers;
import feign.RequestLine;

import org.springframework.web.bind.annotation.RequestBody;

public interface SpecialInvoiceClient extends ApiClient.Api {

  /**
   * The path has no placeholders, so all filtering travels in the request body.
   */
  @RequestLine("POST /api/v1/invoice/listByCondition")
  @Headers({"Content-type: application/json","Accept: application/json"})
  MsSpecialInvoiceResponse listByCondition(@RequestBody MsSpecialInvoiceRequest request);
}
