/*
 * Exposes the open invoice query endpoints. Listing, detail, single-invoice and by-bill lookups go
 * to PimOpenInvoiceQueryService, while the tower list, detail and removal calls go unchanged to
 * PurchaserInvoiceAdapterService. The listing, detail and by-bill methods validate the request
 * first and return a failure response with a message instead of throwing. A caller therefore
 * reaches the service only with the fields it needs present. Checks run in order, and the first
 * failing one decides the message returned.
 */
package com.calnelor.phoenix.pim.controller;

import com.calnelor.invoice.core.dto.BaseUpdateMainDTO;
import com.calnelor.invoice.core.model.BaseResponse;
import com.calnelor.invoice.core.vo.PurchaserInvoiceListVO;
import com.calnelor.invoice.core.vo.PurchaserInvoiceMainVO;
import com.calnelor.phoenix.pim.client.annotation.MSApiV1Pim;
import com.calnelor.phoenix.pim.client.api.PimOpenInvoiceQueryApi;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageResponse;
import com.calnelor.phoenix.pim.client.model.PimOpenGetInvoicesByBillRequest;
import com.calnelor.phoenix.pim.client.model.PimOpenGetInvoicesByBillResponse;
import com.calnelor.phoenix.pim.client.model.PimOpenInvoiceDetailsQueryRequest;
import com.calnelor.phoenix.pim.client.model.PimOpenInvoiceDetailsQueryResponse;
import com.calnelor.phoenix.pim.client.model.PimOpenInvoiceQueryRequest;
import com.calnelor.phoenix.pim.client.model.PimOpenInvoiceQueryResponse;
import com.calnelor.phoenix.pim.service.open.PimOpenInvoiceQueryService;
import com.calnelor.xplatframework.model.Response;
import com.xforce.invoice.adapter.service.PurchaserInvoiceAdapterService;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;

@MSApiV1Pim
public class PimOpenInvoiceQueryController implements PimOpenInvoiceQueryApi {

    @Autowired
    PimOpenInvoiceQueryService openInvoiceQueryService;
    @Autowired
    PurchaserInvoiceAdapterService invoiceAdapterService;

    @Override
    public PimOpenInvoiceQueryResponse listInvoice(@RequestBody PimOpenInvoiceQueryRequest request) {

        // Tenant presence is checked before anything else, so a request missing both user info and
        // tax number reports the tenant error.
        if (request.getUserInfo() == null || request.getUserInfo().getGroupId() == null) {
            return PimOpenInvoiceQueryResponse.builder().code(Response.Fail).msg("查询失败,尚未获取租户信息").build();
        }
        if (StringUtils.isEmpty(request.getPurchaserTaxNo())) {
            return PimOpenInvoiceQueryResponse.builder().code(Response.Fail).msg("查询失败,购方税号不能为空").build();
        }
        // Page info, page number and page size must all be non-null before the size limit below is
        // compared, since that comparison unboxes the size.
        if (request.getPageInfo() == null || request.getPageInfo().getPageNum() == null || request.getPageInfo().getPageSize() == null) {
            return PimOpenInvoiceQueryResponse.builder().code(Response.Fail).msg("查询失败,分页信息不正确").build();
        }
        // The size limit is inclusive: 1000 passes, 1001 is rejected.
        if (request.getPageInfo().getPageSize() > 1000) {
            return PimOpenInvoiceQueryResponse.builder().code(Response.Fail).msg("查询失败,每页显示记录数不能超过1000").build();
        }
        return openInvoiceQueryService.listInvoice(request);
    }

    @Override
    public PimOpenInvoiceDetailsQueryResponse detailInvoice(@RequestBody PimOpenInvoiceDetailsQueryRequest request) {

        if (request.getUserInfo() == null || request.getUserInfo().getGroupId() == null) {
            return PimOpenInvoiceDetailsQueryResponse.builder().code(Response.Fail).msg("查询失败,尚未获取租户信息").build();
        }
        if (request.getInvoiceId() == null) {
            return PimOpenInvoiceDetailsQueryResponse.builder().code(Response.Fail).msg("查询失败,发票id不能为空").build();
        }
        // Detail paging is stricter than listing: number and size must each be at least 1, so page
        // 0 or size 0 is rejected here, and size is still capped at 1000 below.
        if (request.getPageInfo() == null || request.getPageInfo().getPageNum() == null || request.getPageInfo().getPageNum() < 1
                || request.getPageInfo().getPageSize() == null || request.getPageInfo().getPageSize() < 1) {
            return PimOpenInvoiceDetailsQueryResponse.builder().code(Response.Fail).msg("查询失败,分页信息不正确").build();
        }
        if (request.getPageInfo().getPageSize() > 1000) {
            return PimOpenInvoiceDetailsQueryResponse.builder().code(Response.Fail).msg("查询失败,每页显示记录数不能超过1000").build();
        }
        return openInvoiceQueryService.detailInvoice(request);
    }


    @Override
    public MsPimInvoiceGetPageResponse querySingleInvoice(@RequestBody PimOpenInvoiceQueryRequest request) {

        // No validation is done here; the request goes to the service as received.
        return openInvoiceQueryService.querySingleInvoice(request);
    }

    @Override
    public PimOpenGetInvoicesByBillResponse getInvoicesByBill(@RequestBody PimOpenGetInvoicesByBillRequest request) {
        // By-bill failures use code -1 instead of Response.Fail.
        if(Objects.isNull(request.getUserInfo()) || Objects.isNull(request.getUserInfo().getGroupId())){
            return PimOpenGetInvoicesByBillResponse.builder().code(-1).msg("租户id不能为空").build();
        }
        // Either bill number or accountant number suffices; only both empty is rejected.
        // StringUtils.isEmpty treats null and "" alike, but a blank such as "  " counts as
        // present.
        if(StringUtils.isEmpty(request.getBillNo()) && StringUtils.isEmpty(request.getAccountantNo())){
            return PimOpenGetInvoicesByBillResponse.builder().code(-1).msg("billNo和accountantNo不能同时为空").build();
        }
        if (StringUtils.isEmpty(request.getCompanyCode())){
            return PimOpenGetInvoicesByBillResponse.builder().code(-1).msg("公司代码不能为空").build();
        }
        if (StringUtils.isEmpty(request.getAccountantYear())){
            return PimOpenGetInvoicesByBillResponse.builder().code(-1).msg("会计年度不能为空").build();
        }
        return openInvoiceQueryService.getInvoicesByBill(request);
    }

    /**
     * Passes all twelve query arguments through in the same order; no checks or defaults are
     * applied in this controller.
     */
    @Override
    public BaseResponse<PurchaserInvoiceListVO> getTowerInvoiceList(String tenantId, String appId, String purchaserTaxNo, Long purchaserTenantId, String invoiceCode, String invoiceNo,
            String invoiceDateStart, String invoiceDateEnd, String updateTimeStart, String updateTimeEnd, Long pageNo, Long pageSize) {
        return invoiceAdapterService.getTowerInvoiceList(tenantId, appId, purchaserTaxNo, purchaserTenantId, invoiceCode, invoiceNo,
                invoiceDateStart, invoiceDateEnd, updateTimeStart, updateTimeEnd, pageNo, pageSize);
    }

    /**
     * Detail lookup is delegated unchanged, including the business flag, which may be null.
     */
    @Override
    public BaseResponse<PurchaserInvoiceMainVO> getTowerInvoiceDetail(String tenantId, String invoiceCode, String invoiceNo, Boolean businessFlag, String appId) {
        return invoiceAdapterService.getTowerInvoiceDetail(tenantId, invoiceCode, invoiceNo, businessFlag, appId);
    }

    @Override
    public BaseResponse removeTowerInvoices(String tenantId, String appId, BaseUpdateMainDTO baseUpdateMainDTO) {
        // Removal is delegated unchanged with tenant, app id and update body.
        return invoiceAdapterService.removeTowerInvoices(tenantId, appId, baseUpdateMainDTO);
    }
}
