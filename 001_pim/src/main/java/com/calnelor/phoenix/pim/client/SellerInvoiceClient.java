/*
 * Feign client that queries seller invoices at pim.client.seller.url.
 */
package com.calnelor.phoenix.pim.client;

import com.calnelor.seller.invoice.client.model.MsQueryInvoiceRequest;
import com.calnelor.xplatframework.model.Response;

import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 销项发票
 */
@FeignClient(name = "seller-invoice", url = "${pim.client.seller.url}")
public interface SellerInvoiceClient {

    /**
     * The invoice comes back as an untyped map, so callers read its fields by key.
     */
    @PostMapping("/seller/v1/invoice/query")
    Response<Map<String, Object>> getSellerInvoice(@RequestBody MsQueryInvoiceRequest request);
}
