/*
 * Exposes the bill and invoice endpoints of the BillsApi contract as a Spring web controller.
 * Almost every handler hands its path variables, query parameters and request body to BillsService
 * and returns that service's response unchanged. Only listInvoiceInfo does work of its own. It
 * first asks BillsService for permission rows matching the caller's organisation ids and reduces
 * them to invoice ids. It then has BillsService build a page request from those ids, and sends
 * that request to either the Elasticsearch query service or the relational query service,
 * depending on a configuration flag.
 */
package com.calnelor.phoenix.pim.controller;

import com.google.common.collect.Lists;
import com.calnelor.phoenix.pim.client.annotation.MSApiV1Pim;
import com.calnelor.phoenix.pim.client.api.BillsApi;
import com.calnelor.phoenix.pim.client.model.MsAddBillInfoRequest;
import com.calnelor.phoenix.pim.client.model.MsAddInvoiceBillResponse;
import com.calnelor.phoenix.pim.client.model.MsAddInvoiceInfoRequest;
import com.calnelor.phoenix.pim.client.model.MsBillInfo;
import com.calnelor.phoenix.pim.client.model.MsBillInfoRequest;
import com.calnelor.phoenix.pim.client.model.MsBillsExportRequest;
import com.calnelor.phoenix.pim.client.model.MsCheckDeleteBillResponse;
import com.calnelor.phoenix.pim.client.model.MsDeleteBillInfoRequest;
import com.calnelor.phoenix.pim.client.model.MsDeleteBillReleRequest;
import com.calnelor.phoenix.pim.client.model.MsDeleteInvoiceInfoRequest;
import com.calnelor.phoenix.pim.client.model.MsInvoiceOccupationAmountRequest;
import com.calnelor.phoenix.pim.client.model.MsListBillsInfoRequest;
import com.calnelor.phoenix.pim.client.model.MsListBillsInfoResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceResponse;
import com.calnelor.phoenix.pim.client.model.MsPrivateBillDetailsInfoRequest;
import com.calnelor.phoenix.pim.client.model.MsPrivateBillDetailsInfoResponse;
import com.calnelor.phoenix.pim.client.model.MsPrivateInvoiceReleBillsRequest;
import com.calnelor.phoenix.pim.client.model.MsPublicBillDetailsInfoRequest;
import com.calnelor.phoenix.pim.client.model.MsPublicBillDetailsInfoResponse;
import com.calnelor.phoenix.pim.client.model.MsPublicInvoiceReleBillsRequest;
import com.calnelor.phoenix.pim.client.model.MsReportCreateRequest;
import com.calnelor.phoenix.pim.client.model.MsSaveBillInfoRequest;
import com.calnelor.phoenix.pim.repository.model.PimPermissionEntity;
import com.calnelor.phoenix.pim.service.BillsService;
import com.calnelor.phoenix.pim.service.EsQueryService;
import com.calnelor.phoenix.pim.service.PimQueryService;
import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.xplatframework.controller.BaseController;
import com.calnelor.xplatframework.model.Response;

import io.swagger.annotations.ApiParam;

import java.util.List;
import java.util.stream.Collectors;

import javax.validation.constraints.NotNull;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Holds no per-request state; its only fields are injected collaborators and the search flag, so
 * one instance can serve concurrent requests.
 */
@MSApiV1Pim
public class PimBillsController extends BaseController implements BillsApi {

    @Autowired
    BillsService billsService;

    /**
     * Read once from configuration and given no default here. Only the exact lowercase string
     * "true" routes invoice listing to Elasticsearch, because the check uses case-sensitive
     * StringUtils.equals; "TRUE", " true" or any other value selects PimQueryService.
     */
    @Value("${pim.elasticsearch.isOpenEs}")
    String isOpenEs;

    @Autowired
    PimQueryService pimQueryService;

    @Autowired
    EsQueryService esQueryService;

    /**
     * Pure delegation: the body goes straight to BillsService and its response is returned as is,
     * so any validation or error code comes from the service layer.
     */
    @Override
    public MsListBillsInfoResponse listBillsInfo(@ApiParam(value = "parameter", required = true) @RequestBody MsListBillsInfoRequest request) {
        return billsService.listBillsInfo(request);
    }

    @Override
    public MsPimInvoiceResponse deleteBillInfo(@ApiParam(value = "单据id集合", required = true) @RequestBody MsDeleteBillInfoRequest request) {
        return billsService.deleteBillInfo(request);
    }

    @Override
    public MsPrivateBillDetailsInfoResponse privateBillDetailsInfo(@ApiParam(value = "parameter", required = true) @RequestBody MsPrivateBillDetailsInfoRequest request) {
        return billsService.privateBillDetailsInfo(request);
    }

    @Override
    public MsPublicBillDetailsInfoResponse publicBillDetailsInfo(@ApiParam(value = "parameter", required = true) @RequestBody MsPublicBillDetailsInfoRequest request) {
        return billsService.publicBillDetailsInfo(request);
    }

    @Override
    public MsListBillsInfoResponse privateInvoiceReleBills(@ApiParam(value = "parameter", required = true) @RequestBody MsPrivateInvoiceReleBillsRequest request) {
        return billsService.privateInvoiceReleBills(request);
    }

    @Override
    public MsListBillsInfoResponse publicInvoiceReleBills(@ApiParam(value = "parameter", required = true) @RequestBody MsPublicInvoiceReleBillsRequest request) {
        return billsService.publicInvoiceReleBills(request);
    }

    @Override
    public MsPimInvoiceResponse saveBillInfo(@ApiParam(value = "parameter", required = true) @RequestBody MsSaveBillInfoRequest request) {
        return billsService.saveBillInfo(request);
    }

    @Override
    public MsPimInvoiceResponse deleteInvoiceInfo(@ApiParam(value = "parameter", required = true) @RequestBody MsDeleteInvoiceInfoRequest request) {
        return billsService.deleteInvoiceInfo(request);
    }

    @Override
    public MsPimInvoiceResponse deleteBillReleInfo(@ApiParam(value = "parameter", required = true) @RequestBody MsDeleteBillReleRequest request) {
        return billsService.deleteBillReleInfo(request);
    }

    @Override
    public MsPimInvoiceResponse alterInvoiceOccupationAmount(@ApiParam(value = "parameter", required = true) @RequestBody MsInvoiceOccupationAmountRequest request) {
        return billsService.alterInvoiceOccupationAmount(request);
    }

    @Override
    public MsAddInvoiceBillResponse addInvoiceInfo(@ApiParam(value = "parameter", required = true) @RequestBody MsAddInvoiceInfoRequest request) {
        return billsService.addInvoiceInfo(request);
    }

    @Override
    public MsAddInvoiceBillResponse addBillInfo(@ApiParam(value = "parameter", required = true) @RequestBody MsAddBillInfoRequest request) {
        return billsService.addBillInfo(request);
    }

    @Override
    public MsPimInvoiceResponse openDeleteBill(@ApiParam(value = "parameter", required = true) @RequestBody MsBillInfoRequest request) {
        return billsService.openDeleteBill(request);
    }

    @Override
    public MsPimInvoiceGetPageResponse listInvoiceInfo(@ApiParam(value = "对私对公发票", required = true) @PathVariable("bussinessType") Integer bussinessType, @ApiParam(value = "parameter", required = true) @RequestBody MsPimInvoiceGetPageRequest request) {
        MsPimInvoiceGetPageResponse response = new MsPimInvoiceGetPageResponse();
        // Each permission row ties an organisation to an invoice; the rows found for the request's
        // organisation ids decide which invoices the caller may see at all.
        List<PimPermissionEntity> permission = billsService.getPermission(request.getOrgIds());
        // With no permission rows the handler answers at once with an OK code, a total of 0 and an
        // empty result list. It skips both query services and never uses bussinessType, so an
        // unknown type still yields an empty page here.
        if (CommonUtils.isEmpty(permission)) {
            return response.code(Response.OK).message("暂无数据").total(0).result(Lists.newArrayList());
        }
        //发票id
        List<Long> invoiceIds = permission.stream().map(PimPermissionEntity::getInvoiceId).distinct().collect(Collectors.toList());
        // BillsService folds the caller's filters, the permitted invoice ids and the
        // private/public business type from the path into a fresh page request; that request, not
        // the raw body, is what gets queried.
        MsPimInvoiceGetPageRequest pageRequest = billsService.getMsPimInvoiceGetPageRequest(request, invoiceIds, bussinessType);
        // Both back ends receive the same page request and the same second argument, so switching
        // the flag changes only where the data is read from, not the request contract.
        if (StringUtils.equals(isOpenEs, "true")) {
            return esQueryService.getPage(pageRequest, true);
        } else {
            return pimQueryService.getPage(pageRequest, true);
        }
    }

    @Override
    public MsPimInvoiceResponse reportCreate(@ApiParam(value = "parameter", required = true) @RequestBody MsReportCreateRequest request) {
        return billsService.reportCreate(request);
    }

    /**
     * The group id comes from the path, while the body is a bare list of bill records rather than
     * a wrapper object; both go to the service together.
     */
    @Override
    public MsPimInvoiceResponse openAddBillInfo(@ApiParam(value = "集团id", required = true) @PathVariable("groupId") Long groupId, @ApiParam(value = "request", required = true) @RequestBody List<MsBillInfo> request) {
        return billsService.openAddBillInfo(groupId, request);
    }

    /**
     * The invoice to delete is identified by the path, and the organisation ids travel as a raw
     * JSON array body, so BillsService can restrict the deletion to those organisations.
     */
    @Override
    public MsPimInvoiceResponse deleteInvoice(@ApiParam(value = "对公发票维度删除", required = true) @PathVariable("invoiceId") Long invoiceId, @ApiParam(value = "所属组织ID", required = true) @RequestBody List<Long> orgIds) {
        return billsService.deleteInvoice(invoiceId, orgIds);
    }

    @Override
    public MsPimInvoiceResponse billExport(@ApiParam(value = "parameter", required = true) @RequestBody MsBillsExportRequest request) {
        return billsService.billExport(request);
    }

    /**
     * Takes only a path id and no body; the service's answer reports whether the bill may be
     * deleted, which callers can check before calling a delete endpoint.
     */
    @Override
    public MsCheckDeleteBillResponse checkDeleteBill(@ApiParam(value = "单据id", required = true) @PathVariable("billId") Long billId) {
        return billsService.checkDeleteBill(billId);
    }

    /**
     * The user id and name are required query parameters alongside the path type and body filters.
     * Note that BillsService.invoiceExport takes them in a different order, (type, request,
     * userId, userName), than they appear in this signature.
     */
    @Override
    public MsPimInvoiceResponse invoiceExport(@ApiParam(value = "对私对公发票", required = true) @PathVariable("bussinessType") Integer bussinessType, @NotNull @ApiParam(value = "用户id", required = true) @RequestParam(value = "sysUserId", required = true) Long sysUserId, @NotNull @ApiParam(value = "用户名称", required = true) @RequestParam(value = "sysUserName", required = true) String sysUserName, @ApiParam(value = "parameter", required = true) @RequestBody MsPimInvoiceGetPageRequest request) {
        return billsService.invoiceExport(bussinessType, request, sysUserId, sysUserName);
    }


}
