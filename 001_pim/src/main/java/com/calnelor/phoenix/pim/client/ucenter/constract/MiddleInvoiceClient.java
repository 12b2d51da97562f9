/*
 * Feign client for a tenant's input invoice pool: one call fetches an invoice's details by code
 * and number, the other runs an advanced search; placeholders are filled from @Param arguments and
 * both send businessFlag=true.
 */
package com.calnelor.phoenix.pim.client.ucenter.constract;

import com.calnelor.phoenix.pim.bean.AdvanceQueryRequest;
import com.calnelor.phoenix.pim.bean.AdvanceQueryResponse;
import com.calnelor.phoenix.pim.client.model.MiddleInvoiceDetailResponse;
import com.calnelor.phoenix.pim.common.feign.ApiClient;

import feign.Headers;
import feign.Param;
import feign.RequestLine;

import org.springframework.web.bind.annotation.RequestBody;

public interface MiddleInvoiceClient extends ApiClient.Api {

  @RequestLine("GET /api/{tenantId}/invoice/v2/pool/input/invoices/details"
      + "?appId={appId}&invoiceCode={invoiceCode}&invoiceNo={invoiceNo}&businessFlag=true")
  @Headers({"Content-type: application/json","Accept: application/json"})
  MiddleInvoiceDetailResponse invoiceDetail(@Param("tenantId") Long tenantId, @Param("appId") String appId, @Param("invoiceCode") String invoiceCode, @Param("invoiceNo") String invoiceNo);

  @RequestLine("POST /api/{tenantId}/invoice/v2/pool/input/invoices/advance-query"
      + "?appId={appId}&pageNo=1&pageSize={pageSize}&businessFlag=true")
  @Headers({"Content-type: application/json","Accept: application/json"})
  AdvanceQueryResponse invoiceAdvanceQuery(@Param("tenantId") Long tenantId, @Param("appId") String appId, @Param("pageSize") Integer pageSize, @RequestBody AdvanceQueryRequest request);

}
