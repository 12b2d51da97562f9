// Stand-in for the maker's adapter library com.xforce.invoice.adapter (PurchaserInvoiceAdapterService): hands the
// purchaser pool's queries on over HTTP (Spring RestTemplate) to the middle invoice pool at xforce.invoice.adapter.url.
package com.xforce.invoice.adapter.service;

import com.calnelor.invoice.core.dto.BaseUpdateMainDTO;
import com.calnelor.invoice.core.model.BaseResponse;
import com.calnelor.invoice.core.vo.PurchaserInvoiceListVO;
import com.calnelor.invoice.core.vo.PurchaserInvoiceMainVO;

import java.net.URI;
import java.util.Optional;

import org.springframework.core.ParameterizedTypeReference;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriComponentsBuilder;

public class PurchaserInvoiceAdapterService {

    private static final String POOL = "/api/{tenantId}/invoice/v2/pool/input/invoices";
    private static final String PIM = "/api/invoice/v2/pool/input/pim/invoices";

    private final RestTemplate restTemplate;
    private final String url;

    public PurchaserInvoiceAdapterService(RestTemplate restTemplate, String url) {
        this.restTemplate = restTemplate;
        this.url = url;
    }

    /**
     * 进项发票池分页查询(发票池查询条件原样转给中台), 返回类型即调用处所需的类型.
     */
    @SuppressWarnings("unchecked")
    public <T> T pimInvoiceGetPage(Object request, T... type) {
        return post(PIM + "/page", request, type);
    }

    /**
     * 进项发票池金额聚合.
     */
    @SuppressWarnings("unchecked")
    public <T> T pimInvoiceAmountAggregate(Object request, T... type) {
        return post(PIM + "/amount-aggregation", request, type);
    }

    /**
     * 发票列表查询(中台发票池).
     */
    public BaseResponse<PurchaserInvoiceListVO> getTowerInvoiceList(String tenantId, String appId, String purchaserTaxNo,
            Long purchaserTenantId, String invoiceCode, String invoiceNo, String invoiceDateStart, String invoiceDateEnd,
            String updateTimeStart, String updateTimeEnd, Long pageNo, Long pageSize) {
        URI uri = uri(POOL, tenantId, "appId", appId, "purchaserTaxNo", purchaserTaxNo, "purchaserTenantId", purchaserTenantId,
                "invoiceCode", invoiceCode, "invoiceNo", invoiceNo, "invoiceDateStart", invoiceDateStart,
                "invoiceDateEnd", invoiceDateEnd, "updateTimeStart", updateTimeStart, "updateTimeEnd", updateTimeEnd,
                "pageNo", pageNo, "pageSize", pageSize);
        return restTemplate.exchange(uri, HttpMethod.GET, null,
                new ParameterizedTypeReference<BaseResponse<PurchaserInvoiceListVO>>() { }).getBody();
    }

    /**
     * 发票详情查询(中台发票池).
     */
    public BaseResponse<PurchaserInvoiceMainVO> getTowerInvoiceDetail(String tenantId, String invoiceCode, String invoiceNo,
            Boolean businessFlag, String appId) {
        URI uri = uri(POOL + "/details", tenantId, "appId", appId, "invoiceCode", invoiceCode, "invoiceNo", invoiceNo,
                "businessFlag", businessFlag);
        return restTemplate.exchange(uri, HttpMethod.GET, null,
                new ParameterizedTypeReference<BaseResponse<PurchaserInvoiceMainVO>>() { }).getBody();
    }

    /**
     * 删除发票(支持批量, 中台发票池).
     */
    public BaseResponse<Object> removeTowerInvoices(String tenantId, String appId, BaseUpdateMainDTO baseUpdateMainDTO) {
        URI uri = uri(POOL + "/deletion", tenantId, "appId", appId);
        return restTemplate.exchange(uri, HttpMethod.POST, new HttpEntity<>(baseUpdateMainDTO),
                new ParameterizedTypeReference<BaseResponse<Object>>() { }).getBody();
    }

    @SuppressWarnings("unchecked")
    private <T> T post(String path, Object request, T[] type) {
        return restTemplate.postForObject(url + path, request, (Class<T>) type.getClass().getComponentType());
    }

    /** 查询参数依次为 名称, 值; 空值不传. */
    private URI uri(String path, String tenantId, Object... params) {
        UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(url).path(path);
        for (int i = 0; i < params.length; i += 2) {
            builder.queryParamIfPresent((String) params[i], Optional.ofNullable(params[i + 1]));
        }
        return builder.encode().buildAndExpand(tenantId).toUri();
    }
}
