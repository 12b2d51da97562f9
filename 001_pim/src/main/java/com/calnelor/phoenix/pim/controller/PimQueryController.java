/*
 * Serves the invoice query endpoints declared by PimInvoiceQueryApi, and most methods hand the
 * request body straight to PimQueryService. A few methods choose another backend first.
 * listInvoice and getPage go to EsQueryService when the isOpenEs setting is "true". getById and
 * getDetail use MiddleInvoiceService for the single tenant id configured in PimSettings, and
 * amountAggregation uses it when MiddleSwitchConfig marks the user group. Before delegating,
 * getPage, amountAggregation and countGroupByEs check the ALL_ELECTRIC switch for the caller's
 * user group; if it is off, they write an invoiceType "notIn" filter into the request's own
 * parameter groups, so the backend receives the modified request.
 */
package com.calnelor.phoenix.pim.controller;

import cn.hutool.json.JSONUtil;

import com.google.common.collect.Lists;
import com.calnelor.general.core.switchs.SwitchService;
import com.calnelor.general.core.switchs.SwitchTypeEnum;
import com.calnelor.phoenix.pim.client.annotation.MSApiV1Pim;
import com.calnelor.phoenix.pim.client.api.PimInvoiceQueryApi;
import com.calnelor.phoenix.pim.client.model.ExportTemplateResult;
import com.calnelor.phoenix.pim.client.model.ImportFileBean;
import com.calnelor.phoenix.pim.client.model.MSResponse;
import com.calnelor.phoenix.pim.client.model.MsAuthStatusTotalRequest;
import com.calnelor.phoenix.pim.client.model.MsAuthStatusTotalResponse;
import com.calnelor.phoenix.pim.client.model.MsAuthSummaryRequest;
import com.calnelor.phoenix.pim.client.model.MsAuthSummaryResponse;
import com.calnelor.phoenix.pim.client.model.MsGetAuthTaxAmountQuotaRequest;
import com.calnelor.phoenix.pim.client.model.MsGetPimInvoiceByIdsRequest;
import com.calnelor.phoenix.pim.client.model.MsGetSpreadInfoRequest;
import com.calnelor.phoenix.pim.client.model.MsGetSpreadInfoResponse;
import com.calnelor.phoenix.pim.client.model.MsGetStatisticJumpCompanysRequest;
import com.calnelor.phoenix.pim.client.model.MsGetTaxNoQuotaRequest;
import com.calnelor.phoenix.pim.client.model.MsGetTaxNoQuotaResponse;
import com.calnelor.phoenix.pim.client.model.MsInvoiceAmountAggregationRequest;
import com.calnelor.phoenix.pim.client.model.MsInvoiceAmountAggregationResponse;
import com.calnelor.phoenix.pim.client.model.MsPimAuthCountResponse;
import com.calnelor.phoenix.pim.client.model.MsPimCountGroupByParamRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetAllElectricRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetAllElectricResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetAmtStatisticRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetAmtStatisticResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetAttachImagesRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetAttachImagesResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetAuthListExportRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetByIdRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetByIdResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetByNoRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetByNosRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetByNosResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetCompareInfoRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetCompareInfoResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetComplianceRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetComplianceResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetCountRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetCountResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetCustomDictRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetCustomDictResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetCustomExportRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetCustomExportResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetDetailRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetDetailResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetDownloadCountRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetDownloadCountResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetDownloadPageRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetDownloadPageResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetHistoryRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetHistoryResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetInComplianceTabsResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetMsgDealResultRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetMsgDealResultResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPaymentListRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPaymentListResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetSysCodeRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetSysCodeResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetThreadPoolInfoRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceParam;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceParamGroup;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceResponse;
import com.calnelor.phoenix.pim.client.model.MsUpdateBusinessTypeCheckResponse;
import com.calnelor.phoenix.pim.common.PimConstants;
import com.calnelor.phoenix.pim.config.MiddleSwitchConfig;
import com.calnelor.phoenix.pim.config.PimSettings;
import com.calnelor.phoenix.pim.service.EsQueryService;
import com.calnelor.phoenix.pim.service.MiddleInvoiceService;
import com.calnelor.phoenix.pim.service.PimQueryService;
import com.calnelor.phoenix.pim.threadpool.ThreadPoolManager;
import com.calnelor.phoenix.tools.util.NullableUtil;
import com.calnelor.xplatframework.controller.BaseController;

import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * No method writes to a field; every field is either an injected collaborator or a configuration
 * value set at startup, so requests share only read-only state.
 */
@MSApiV1Pim
public class PimQueryController extends BaseController implements PimInvoiceQueryApi {

    /**
     * Only getPage logs through this logger.
     */
    private static final Logger log = LoggerFactory.getLogger(PimQueryController.class);

    @Autowired
    PimQueryService pimQueryService;
    @Autowired
    EsQueryService esQueryService;
    /**
     * Compared with StringUtils.equals against the exact lowercase text "true", so values such as
     * "TRUE" or " true" leave listInvoice and getPage on PimQueryService. Only those two methods
     * read this flag; amountAggregation and countGroupByEs call EsQueryService regardless of it.
     */
    @Value("${pim.elasticsearch.isOpenEs}")
    String isOpenEs;
    /**
     * Consulted only by amountAggregation. getById and getDetail choose the middle-table path by a
     * different rule, the single tenant id from pimSettings.
     */
    @Autowired
    MiddleSwitchConfig middleSwitchConfig;
    @Autowired
    MiddleInvoiceService middleInvoiceService;
    /**
     * Decides per user group whether ALL_ELECTRIC is open. When it is closed, getPage,
     * amountAggregation and countGroupByEs add the electric-invoice exclusion before querying.
     */
    @Autowired
    SwitchService switchService;
    /**
     * Supplies the purchaser tenant id that getById and getDetail compare with the request's user
     * group id.
     */
    @Autowired
    PimSettings pimSettings;

    /**
     * The request body is accepted but never read; the result depends only on the current state of
     * the five executors held by ThreadPoolManager.
     */
    @Override
    public MsPimInvoiceResponse getThreadPoolInfo(@ApiParam(value = "parameter", required = true) @RequestBody MsPimInvoiceGetThreadPoolInfoRequest request) {
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        // There is no failure branch: this endpoint always answers with code 1 and the success
        // message.
        response.code(1).message("查询成功");
        // The status text is joined by string concatenation into a brace-wrapped label:value form
        // rather than produced by a JSON serializer. Each value appears exactly as its
        // ThreadPoolManager getter returns it.
        response.setResult("{CustomExecutorL1Status:" + ThreadPoolManager.getCustomExecutorL1Status()
                + ",CustomExecutorL2Status:" + ThreadPoolManager.getCustomExecutorL2Status()
                + ",FixedThreadPoolStatus:" + ThreadPoolManager.getFixedExecutorStatus()
                + ",CachedThreadPoolStatus:" + ThreadPoolManager.getCachedExecutorStatus()
                + ",ScheduledThreadPoolStatus:" + ThreadPoolManager.getScheduledExecutorStatus()
                + "}");
        return response;
    }

    @Override
    public MsUpdateBusinessTypeCheckResponse getUpdateBusinessTypeCheck(@RequestBody MsPimInvoiceRequest request) {
        return pimQueryService.getUpdateBusinessTypeCheck(request);
    }

    @Override
    public MsPimInvoiceGetPageResponse listInvoice(@ApiParam(value = "parameter", required = true) @RequestBody MsPimInvoiceGetPageRequest request) {
        // With the flag equal to "true" the search goes to the Elasticsearch-backed service; with
        // any other value it goes to PimQueryService, which takes the same request type.
        if (StringUtils.equals(isOpenEs, "true")) {
            return esQueryService.listInvoiceBySelective(request);
        }
        return pimQueryService.listInvoiceBySelective(request);
    }

    @Override
    public MsPimInvoiceGetPageResponse getPage(@ApiParam(value = "parameter", required = true) @RequestBody MsPimInvoiceGetPageRequest request) {

        // Logged before the electric filter is appended, so the log shows the request exactly as
        // the caller sent it.
        log.info("getPage入参:{}", JSONUtil.toJsonStr(request));
        // The switch is looked up by the request's user group id, so the same endpoint can include
        // or exclude electric invoices depending on the tenant calling it.
        boolean open = switchService.open(SwitchTypeEnum.ALL_ELECTRIC, request.getUserGroupId());
        if (!open) {
            // Built once and shared, so the same parameter object is added to every group below.
            // Its value is the electric invoice type constant, with condition "notIn".
            MsPimInvoiceParam invoiceTypeParam = new MsPimInvoiceParam().paramKey("invoiceType").paramCondition("notIn").paramValue(PimConstants.electricInvoiceType);
            List<MsPimInvoiceParamGroup> paramGroups = request.getParamGroups();
            // An absent or empty group list gets one new group whose only condition is the
            // exclusion. That group is added to the list object returned by the request, so the
            // change is made on the request itself.
            if (CollectionUtils.isEmpty(paramGroups)) {
                List<MsPimInvoiceParam> paramList = new ArrayList<>();
                paramList.add(invoiceTypeParam);
                paramGroups.add(new MsPimInvoiceParamGroup().params(paramList));
            } else {
                // When groups already exist, the exclusion is appended to each group's own params,
                // so every group carries it alongside the caller's conditions. The caller's
                // request lists are modified in place.
                paramGroups.forEach(item -> item.getParams().add(invoiceTypeParam));
            }
        }

        // Routed after the filter step, so the exclusion reaches whichever backend is chosen. Both
        // backends receive the same false second argument.
        if (StringUtils.equals(isOpenEs, "true")) {
            return esQueryService.getPage(request, false);
        }
        return pimQueryService.getPage(request, false);
    }

    @Override
    public MsPimInvoiceGetCountResponse getCount(@ApiParam(value = "parameter", required = true) @RequestBody MsPimInvoiceGetCountRequest request) {
        return pimQueryService.getCount(request);
    }

    @Override
    public MsAuthStatusTotalResponse authStatusTotal(@ApiParam(value = "parameter", required = true) @RequestBody MsAuthStatusTotalRequest request) {
        return pimQueryService.authStatusTotal(request);
    }

    @Override
    public MsPimInvoiceGetByIdResponse getById(@ApiParam(value = "parameter", required = true) @RequestBody MsPimInvoiceGetByIdRequest request) {
        // 走中间表配置
        if (pimSettings.getVankePurchaserTenantId() == NullableUtil.toLongValue(request.getUserGroupId(), Long.valueOf(0))) {
            return middleInvoiceService.getInvoiceDetail(request);
        }
        return pimQueryService.getById(request);
    }

    @Override
    public MsPimInvoiceGetAllElectricResponse getAllEleByInvoiceNo(@ApiParam(value = "parameter", required = true) @RequestBody MsPimInvoiceGetAllElectricRequest request) {
        return pimQueryService.getAllEleByInvoiceNo(request);
    }

    @Override
    public MsPimInvoiceGetDetailResponse getDetail(@ApiParam(value = "parameter", required = true) @RequestBody MsPimInvoiceGetDetailRequest request) {

        // PimQueryService is always queried first. Its response is returned as is whenever its
        // result list has entries, whatever the tenant.
        MsPimInvoiceGetDetailResponse detail = pimQueryService.getDetail(request);
        if (CollectionUtils.isNotEmpty(detail.getResult())) {
            return detail;
        }
        // 走中间表配置
        if (pimSettings.getVankePurchaserTenantId() == NullableUtil.toLongValue(request.getUserGroupId(), Long.valueOf(0))) {
            return middleInvoiceService.getInvoiceItem(request);
        }
        return detail;

    }

    @Override
    public MsPimInvoiceGetHistoryResponse getHistory(@ApiParam(value = "parameter", required = true) @RequestBody MsPimInvoiceGetHistoryRequest request) {
        return pimQueryService.getHistory(request);
    }

    @Override
    public MsPimInvoiceGetSysCodeResponse getSysCode(@ApiParam(value = "parameter", required = true) @RequestBody MsPimInvoiceGetSysCodeRequest request) {
        return pimQueryService.getSysCode(request);
    }

    @Override
    public MsPimInvoiceGetAttachImagesResponse getAttachImages(@ApiParam(value = "parameter", required = true) @RequestBody MsPimInvoiceGetAttachImagesRequest request) {
        // The list of image sources, 0 and 1, is fixed by this controller and not taken from the
        // request, so callers cannot narrow or widen it.
        ArrayList<Integer> imageFroms = Lists.newArrayList(0, 1);
       return pimQueryService.getAttachImages(request, imageFroms);
    }

    @Override
    public MsPimInvoiceGetCustomExportResponse getCustomExport(@ApiParam(value = "parameter", required = true) @RequestBody MsPimInvoiceGetCustomExportRequest request) {
        return pimQueryService.getCustomExport(request);
    }

    @Override
    public MsPimInvoiceGetCustomDictResponse getCustomDict(@ApiParam(value = "parameter", required = true) @RequestBody MsPimInvoiceGetCustomDictRequest request) {
        return pimQueryService.getCustomDict(request);
    }

    @Override
    public MsPimInvoiceGetDownloadCountResponse getDownloadCount(@ApiParam(value = "parameter", required = true) @RequestBody MsPimInvoiceGetDownloadCountRequest request) {
        return pimQueryService.getDownloadCount(request);
    }

    @Override
    public MsPimInvoiceGetDownloadPageResponse getDownloadPage(@ApiParam(value = "parameter", required = true) @RequestBody MsPimInvoiceGetDownloadPageRequest request) {
        return pimQueryService.getDownloadPage(request);
    }

    @Override
    public MsPimInvoiceGetAmtStatisticResponse getAmtStatistic(@ApiParam(value = "parameter", required = true) @RequestBody MsPimInvoiceGetAmtStatisticRequest request) {
        return pimQueryService.getAmtStatistic(request);
    }

    @Override
    public MsPimInvoiceGetComplianceResponse getCompliance(@ApiParam(value = "parameter", required = true) @RequestBody MsPimInvoiceGetComplianceRequest request) {
        return pimQueryService.getCompliance(request);
    }

    @Override
    public MsPimInvoiceGetCompareInfoResponse getCompareInfo(@ApiParam(value = "parameter", required = true) @RequestBody MsPimInvoiceGetCompareInfoRequest request) {
        return pimQueryService.getCompareInfo(request);
    }

    @Override
    public MsPimInvoiceGetMsgDealResultResponse getMsgDealResult(@ApiParam(value = "parameter", required = true) @RequestBody MsPimInvoiceGetMsgDealResultRequest request) {
        return pimQueryService.getMsgDealResult(request);
    }

    /**
     * Takes a list of ids but answers with the paged invoice response type used by getPage and
     * listInvoice.
     */
    @Override
    public MsPimInvoiceGetPageResponse getPimInvoiceByIds(@ApiParam(value = "request", required = true) @RequestBody MsGetPimInvoiceByIdsRequest request) {
        return pimQueryService.getPimInvoiceByIds(request);
    }

    @Override
    public MsGetSpreadInfoResponse getSpreadInfo(@RequestBody MsGetSpreadInfoRequest request) {
        return pimQueryService.getSpreadInfo(request);
    }

    @Override
    public MsPimInvoiceResponse getAuthListExport(@ApiParam(value = "parameter", required = true) @RequestBody MsPimInvoiceGetAuthListExportRequest request) {
        return pimQueryService.getAuthListExport(request);
    }

    @Override
    public MsPimInvoiceGetPaymentListResponse getPaymentList(@ApiParam(value = "parameter", required = true) @RequestBody MsPimInvoiceGetPaymentListRequest request) {
        return pimQueryService.getPaymentList(request);
    }

    @Override
    public MsAuthSummaryResponse authSummaryByExample(@ApiParam(value = "parameter", required = true) @RequestBody MsAuthSummaryRequest request) {
        return pimQueryService.authSummaryByExample(request);
    }

    /**
     * Unlike getPage, this method sends the page request to PimQueryService unchanged: it neither
     * checks the electric switch nor reads isOpenEs.
     */
    @Override
    public MsPimInvoiceGetPageResponse getInvoiceRequest(@ApiParam(value = "parameter", required = true) @RequestBody MsPimInvoiceGetPageRequest request) {
        return pimQueryService.getInvoiceRequest(request);
    }

    @Override
    public MsPimInvoiceResponse getAuthTaxAmountQuota(@ApiParam(value = "parameter", required = true) @RequestBody MsGetAuthTaxAmountQuotaRequest request) {
        return pimQueryService.getAuthTaxAmountQuota(request);
    }

    @Override
    public MsGetTaxNoQuotaResponse getTaxNoQuota(@ApiParam(value = "parameter", required = true) @RequestBody MsGetTaxNoQuotaRequest request) {
        return pimQueryService.getTaxNoQuota(request);
    }

    @Override
    public MsPimInvoiceGetPageResponse getStatisticJumpCompanies(@ApiParam(value = "parameter", required = true) @RequestBody MsGetStatisticJumpCompanysRequest request) {
        return pimQueryService.getStatisticJumpCompanies(request);
    }

    @Override
    public MsPimInvoiceGetByIdResponse getInvoiceByInvoiceNo(@ApiParam(value = "request", required = true) @RequestBody MsPimInvoiceGetByNoRequest request) {
        return pimQueryService.getInvoiceByInvoiceNo(request);
    }

    @Override
    public MsPimInvoiceGetByNosResponse getInvoiceByInvoiceNos(@ApiParam(value = "request", required = true) @RequestBody MsPimInvoiceGetByNosRequest request) {
        return pimQueryService.getInvoiceByInvoiceNos(request);
    }

    @Override
    public MsInvoiceAmountAggregationResponse amountAggregation(@ApiParam(value = "parameter", required = true) @RequestBody MsInvoiceAmountAggregationRequest request) {
        // Applies the same electric-invoice exclusion as getPage, keyed by this request's user
        // group id, before any routing decision. As a result, both the middle-table and
        // Elasticsearch paths receive the filtered groups.
        boolean open = switchService.open(SwitchTypeEnum.ALL_ELECTRIC, request.getUserGroupId());
        if (!open) {
            MsPimInvoiceParam invoiceTypeParam = new MsPimInvoiceParam().paramKey("invoiceType").paramCondition("notIn").paramValue(PimConstants.electricInvoiceType);
            List<MsPimInvoiceParamGroup> paramGroups = request.getParamGroups();
            if (CollectionUtils.isEmpty(paramGroups)) {
                List<MsPimInvoiceParam> paramList = new ArrayList<>();
                paramList.add(invoiceTypeParam);
                paramGroups.add(new MsPimInvoiceParamGroup().params(paramList));
            } else {
                // The caller's existing groups are modified in place; each one gains the exclusion
                // condition.
                paramGroups.forEach(item -> item.getParams().add(invoiceTypeParam));
            }
        }

        // 走中间表配置
        if (middleSwitchConfig.isMiddle(request.getUserGroupId())) {
            return middleInvoiceService.amountAggregation(request);
        }

        // Any group not marked as middle goes to Elasticsearch, whatever the isOpenEs setting.
        // This method never calls PimQueryService.
        return esQueryService.amountAggregation(request);
    }

    /**
     * Reuses the count request type from getCount but returns per-tab compliance totals computed
     * by PimQueryService.
     */
    @Override
    public MsPimInvoiceGetInComplianceTabsResponse inComplianceTotal(@ApiParam(value = "parameter", required = true) @RequestBody MsPimInvoiceGetCountRequest request) {
        return pimQueryService.inComplianceTotal(request);
    }

    @Override
    public MsPimInvoiceResponse countGroupByParam(@ApiParam(value = "parameter", required = true) @RequestBody MsPimCountGroupByParamRequest request) {
        // Takes the same request type as countGroupByEs but passes it through with no
        // electric-invoice exclusion, so the two endpoints can count different sets of invoices
        // for the same input.
        return pimQueryService.countGroupByParam(request);
    }

    @Override
    public MsPimAuthCountResponse countGroupByEs(@ApiParam(value = "parameter", required = true) @RequestBody MsPimCountGroupByParamRequest request) {

        // The same switch check and group rewrite as in getPage and amountAggregation; a closed
        // switch changes the request before it is counted.
        boolean open = switchService.open(SwitchTypeEnum.ALL_ELECTRIC, request.getUserGroupId());
        if (!open) {
            MsPimInvoiceParam invoiceTypeParam = new MsPimInvoiceParam().paramKey("invoiceType").paramCondition("notIn").paramValue(PimConstants.electricInvoiceType);
            List<MsPimInvoiceParamGroup> paramGroups = request.getParamGroups();
            if (CollectionUtils.isEmpty(paramGroups)) {
                List<MsPimInvoiceParam> paramList = new ArrayList<>();
                paramList.add(invoiceTypeParam);
                paramGroups.add(new MsPimInvoiceParamGroup().params(paramList));
            } else {
                paramGroups.forEach(item -> item.getParams().add(invoiceTypeParam));
            }
        }

        // Always answered by EsQueryService, with no isOpenEs or middle-table check.
        return esQueryService.countGroupByEs(request);
    }

    @Override
    public ExportTemplateResult downloadCustomsQueryTemplate() {
        return pimQueryService.downloadCustomsQueryTemplate();
    }

    @Override
    public MSResponse importCustomsQuery(@RequestBody ImportFileBean importFile) {
        // The uploaded file bean goes unchanged to PimQueryService, which produces the MSResponse
        // returned to the caller.
        return pimQueryService.importCustomsQuery(importFile);
    }
}
