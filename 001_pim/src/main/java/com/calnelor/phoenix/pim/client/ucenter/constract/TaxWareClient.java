/*
 * Feign contract for the tax-ware all-element invoice query: the company tax number fills the
 * query string through the @Param template, the request object travels as the body, and the reply
 * is read as an MsResultResponse.
 */
package com.calnelor.phoenix.pim.client.ucenter.constract;

import com.calnelor.phoenix.pim.client.ucenter.model.MsInvoiceAllElementRequest;
import com.calnelor.phoenix.pim.client.ucenter.model.MsResultResponse;
import com.calnelor.phoenix.pim.common.feign.ApiClient;

import feign.Headers;
import feign.Param;
import feign.RequestLine;

import org.springframework.web.bind.annotation.RequestBody;

public interface TaxWareClient extends ApiClient.Api {

  /**
   * 税件发票全要素查询，请求体字段由 ParamsBodyToQueryInterceptor 转为查询参数
   */
  @RequestLine("GET /api/taxware/v1/invoices/all-elements?companyTaxNo={companyTaxNo}")
  @Headers({"Content-type: application/json","Accept: application/json"})
  MsResultResponse invoiceAllElements(@Param("companyTaxNo") String companyTaxNo, @RequestBody MsInvoiceAllElementRequest request);

}
