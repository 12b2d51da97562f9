/*
 * Feign contract for the logistics service under a tenant-scoped path. One call pushes invoice
 * logistics data, and the other queries an invoice's tracking.
 */
package com.calnelor.phoenix.pim.client.ucenter.constract;

import com.calnelor.phoenix.pim.bean.PushLogisticsBean;
import com.calnelor.phoenix.pim.client.model.LogisticsTrackResponse;
import com.calnelor.phoenix.pim.client.model.MSResponse;
import com.calnelor.phoenix.pim.common.feign.ApiClient;

import feign.Headers;
import feign.Param;
import feign.RequestLine;

public interface LogisticsClient extends ApiClient.Api {

  @RequestLine("POST /api/{tenantId}/logistics/v1/invoices")
  @Headers({"Content-type: application/json","Accept: application/json"})
  MSResponse pushLogistics(@Param("tenantId") Long tenantId, PushLogisticsBean request);

  /**
   * A GET whose query string is built from the template, so invoiceCode, invoiceNo and
   * recogImageStatus are always sent; recogImageStatus is a primitive int and cannot be null.
   */
  @RequestLine("GET /api/{tenantId}/logistics/v1/invoices/track"
      + "?invoiceCode={invoiceCode}&invoiceNo={invoiceNo}&recogImageStatus={recogImageStatus}")
  @Headers({"Content-type: application/json","Accept: application/json"})
  LogisticsTrackResponse invoiceTrack(@Param("tenantId") Long tenantId, @Param("invoiceCode") String invoiceCode,
      @Param("invoiceNo") String invoiceNo, @Param("recogImageStatus") int recogImageStatus);
}
