/*
 * Declares the invoice query HTTP contract. Each method binds one POST path under /pimInvoiceQuery
 * to a JSON request model and a JSON response model, and Swagger annotations document the
 * operation and two token headers. A class implementing the interface supplies the logic, while
 * Spring takes the path, verb and body binding from these annotations, so a call flows from JSON
 * body to model, to handler, to JSON response. The interface holds no state and imposes no call
 * order, but several endpoints reuse the same request or response types, so editing one model
 * changes every endpoint that carries it.
 */
package com.calnelor.phoenix.pim.client.api;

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
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceResponse;
import com.calnelor.phoenix.pim.client.model.MsUpdateBusinessTypeCheckResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;
import io.swagger.annotations.Authorization;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * The value names the resource group in the generated Swagger docs. Every operation below is
 * tagged PimInvoiceQuery except the two customs endpoints at the end, which carry the
 * CustomsRequest tag and so appear in another group despite sharing this path prefix.
 */
@Api(value = "pimInvoiceQuery", description = "the pimInvoiceQuery API")
public interface PimInvoiceQueryApi {

    /**
     * Documented as summing invoice amounts by query conditions. Like every operation here, it
     * lists X-Access-Token and X-Operation-Token under authorizations. These annotations only
     * describe the headers in the Swagger spec and do not check them. The only declared response
     * is 200, so error shapes are not part of this contract.
     */
    @ApiOperation(value = "根据查询条件汇总发票金额", tags = {"PimInvoiceQuery", }, notes = "", response = MsInvoiceAmountAggregationResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    })
    @ApiResponses(value = {
        @ApiResponse(code = 200, message = "OK", response = MsInvoiceAmountAggregationResponse.class) })
    @RequestMapping(value = "/pimInvoiceQuery/amountAggregation",
        produces = "application/json",
        method = {RequestMethod.POST})
    MsInvoiceAmountAggregationResponse amountAggregation(@ApiParam(value = "parameter" ,required=true ) @RequestBody MsInvoiceAmountAggregationRequest parameter);


    @ApiOperation(value = "认证状态汇总", tags = { "PimInvoiceQuery" }, notes = "认证状态汇总", response = MsAuthStatusTotalResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
		@Authorization(value = "X-Operation-Token")
    })
    @ApiResponses(value = {
        @ApiResponse(code = 200, message = "OK", response = MsAuthStatusTotalResponse.class) })
    @RequestMapping(value = "/pimInvoiceQuery/authStatusTotal",
        produces = "application/json",
        method = {RequestMethod.POST})
	MsAuthStatusTotalResponse authStatusTotal(@ApiParam(value = "parameter" ,required=true ) @RequestBody MsAuthStatusTotalRequest parameter);

    
    /**
     * Documented as an authentication summary. The path ends in ByExample while the request and
     * response types carry no such suffix, and HTTP callers must use the path string.
     */
    @ApiOperation(value = "认证汇总", tags = { "PimInvoiceQuery" }, notes = "认证汇总", response = MsAuthSummaryResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
		@Authorization(value = "X-Operation-Token")
    })
    @ApiResponses(value = {
        @ApiResponse(code = 200, message = "OK", response = MsAuthSummaryResponse.class) })
    @RequestMapping(value = "/pimInvoiceQuery/authSummaryByExample",
        produces = "application/json",
        method = {RequestMethod.POST})
	MsAuthSummaryResponse authSummaryByExample(@ApiParam(value = "parameter" ,required=true ) @RequestBody MsAuthSummaryRequest parameter);



    /**
     * Documented as grouped counts from es. It shares MsPimCountGroupByParamRequest with
     * countGroupByParam below but returns MsPimAuthCountResponse. The same body therefore yields a
     * different response shape depending on which of the two paths is called, and a change to the
     * request model affects both.
     */
    @ApiOperation(value = "es分组统计count", tags = {"PimInvoiceQuery", }, notes = "", response = MsPimAuthCountResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    })
    @ApiResponses(value = {
        @ApiResponse(code = 200, message = "OK", response = MsPimAuthCountResponse.class) })
    @RequestMapping(value = "/pimInvoiceQuery/countGroupByEs",
        produces = "application/json",
        method = {RequestMethod.POST})
    MsPimAuthCountResponse countGroupByEs(@ApiParam(value = "parameter" ,required=true ) @RequestBody MsPimCountGroupByParamRequest parameter);




    /**
     * Returns the generic MsPimInvoiceResponse, which is also the response type of
     * getAuthListExport, getAuthTaxAmountQuota and getThreadPoolInfo. Whatever grouping result it
     * carries must fit that shared model, so fields added for one of these four endpoints show up
     * in all of them.
     */
    @ApiOperation(value = "分组统计count", tags = {"PimInvoiceQuery", }, notes = "", response = MsPimInvoiceResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    })
    @ApiResponses(value = {
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceResponse.class) })
    @RequestMapping(value = "/pimInvoiceQuery/countGroupByParam",
        produces = "application/json",
        method = {RequestMethod.POST})
    MsPimInvoiceResponse countGroupByParam(@ApiParam(value = "parameter" ,required=true ) @RequestBody MsPimCountGroupByParamRequest parameter);


    /**
     * Documented as invoice amount statistics. Compare amountAggregation, which also reports
     * amounts but takes a different request and response pair, so the two paths do not accept each
     * other's bodies.
     */
    @ApiOperation(value = "获取发票金额统计", tags = { "PimInvoiceQuery" }, notes = "获取发票金额统计", response = MsPimInvoiceGetAmtStatisticResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
		@Authorization(value = "X-Operation-Token")
    })
    @ApiResponses(value = {
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceGetAmtStatisticResponse.class) })
    @RequestMapping(value = "/pimInvoiceQuery/getAmtStatistic",
        produces = "application/json",
        method = {RequestMethod.POST})
	MsPimInvoiceGetAmtStatisticResponse getAmtStatistic(@ApiParam(value = "parameter" ,required=true ) @RequestBody MsPimInvoiceGetAmtStatisticRequest parameter);


    /**
     * Documented as fetching an invoice's attachment images. The endpoint produces
     * application/json and returns a model, so any image data reaches the client inside the
     * serialized JSON rather than as a raw binary body. A request whose Accept header excludes
     * JSON is refused by Spring with 406.
     */
    @ApiOperation(value = "获取发票附件影像", tags = {"PimInvoiceQuery", }, notes = "", response = MsPimInvoiceGetAttachImagesResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    })
    @ApiResponses(value = {
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceGetAttachImagesResponse.class) })
    @RequestMapping(value = "/pimInvoiceQuery/getAttachImages",
        produces = "application/json",
        method = {RequestMethod.POST})
	MsPimInvoiceGetAttachImagesResponse getAttachImages(@ApiParam(value = "request" ,required=true ) @RequestBody MsPimInvoiceGetAttachImagesRequest request);



    /**
     * Documented as an export of the authentication list. It still returns MsPimInvoiceResponse as
     * JSON rather than a file body. The Swagger parameter label reads request while the Java name
     * is parameter, which only affects the docs.
     */
    @ApiOperation(value = "获取认证清单导出", tags = { "PimInvoiceQuery" }, notes = "", response = MsPimInvoiceResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
		@Authorization(value = "X-Operation-Token")
    })
    @ApiResponses(value = {
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceResponse.class) })
    @RequestMapping(value = "/pimInvoiceQuery/getAuthListExport",
        produces = "application/json",
        method = {RequestMethod.POST})
	MsPimInvoiceResponse getAuthListExport(@ApiParam(value = "request" ,required=true ) @RequestBody MsPimInvoiceGetAuthListExportRequest parameter);




    /**
     * Documented as the tax amount and quota for a tax number in a given tax period, and its
     * summary marks it as called internally from the service layer. That note is documentation
     * only; the mapping is an ordinary POST path with the same token annotations as the rest.
     */
    @ApiOperation(value = "获取税号指定税期税额-限额（service 层内部调用）", tags = {"PimInvoiceQuery", }, notes = "", response = MsPimInvoiceResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    })
    @ApiResponses(value = {
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceResponse.class) })
    @RequestMapping(value = "/pimInvoiceQuery/getAuthTaxAmountQuota",
        produces = "application/json",
        method = {RequestMethod.POST})
    MsPimInvoiceResponse getAuthTaxAmountQuota(@ApiParam(value = "parameter" ,required=true ) @RequestBody MsGetAuthTaxAmountQuotaRequest parameter);



    /**
     * Documented as fetching a single invoice. getInvoiceByInvoiceNo also returns
     * MsPimInvoiceGetByIdResponse, so lookups by id and by invoice number hand back the same
     * shape, and a change to that model touches both.
     */
    @ApiOperation(value = "获取单张发票信息", tags = {"PimInvoiceQuery", }, notes = "", response = MsPimInvoiceGetByIdResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    })
    @ApiResponses(value = {
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceGetByIdResponse.class) })
    @RequestMapping(value = "/pimInvoiceQuery/getById",
        produces = "application/json",
        method = {RequestMethod.POST})
    MsPimInvoiceGetByIdResponse getById(@ApiParam(value = "request" ,required=true ) @RequestBody MsPimInvoiceGetByIdRequest request);

    /**
     * Documented as fetching a single all-electric invoice. Most paths here repeat the method
     * name, but this hyphenated segment does not. Renaming the method leaves the URL unchanged,
     * while editing the path breaks existing HTTP callers.
     */
    @ApiOperation(value = "获取单张全电发票信息", tags = { "PimInvoiceQuery" }, notes = "", response = MsPimInvoiceGetAllElectricResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    })
    @ApiResponses(value = {
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceGetAllElectricResponse.class) })
    @RequestMapping(value = "/pimInvoiceQuery/all-electric",
        produces = "application/json",
        method = {RequestMethod.POST})
    MsPimInvoiceGetAllElectricResponse getAllEleByInvoiceNo(@ApiParam(value = "request" ,required=true ) @RequestBody MsPimInvoiceGetAllElectricRequest request);

    /**
     * Documented as fetching third-party nine-element information awaiting comparison. Its request
     * and response types are used by no other endpoint in this interface, so changes to them stay
     * local.
     */
    @ApiOperation(value = "获取三方待比对九要素信息", tags = {"PimInvoiceQuery", }, notes = "", response = MsPimInvoiceGetCompareInfoResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    })
    @ApiResponses(value = {
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceGetCompareInfoResponse.class) })
    @RequestMapping(value = "/pimInvoiceQuery/getCompareInfo",
        produces = "application/json",
        method = {RequestMethod.POST})
    MsPimInvoiceGetCompareInfoResponse getCompareInfo(@ApiParam(value = "request" ,required=true ) @RequestBody MsPimInvoiceGetCompareInfoRequest request);



    /**
     * Documented as fetching non-compliance information. inComplianceTotal covers the related
     * per-tab counts, but it takes the count request type instead of this endpoint's own request.
     */
    @ApiOperation(value = "获取不合规信息", tags = { "PimInvoiceQuery" }, notes = "", response = MsPimInvoiceGetComplianceResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    })
    @ApiResponses(value = {
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceGetComplianceResponse.class) })
    @RequestMapping(value = "/pimInvoiceQuery/getCompliance",
        produces = "application/json",
        method = {RequestMethod.POST})
    MsPimInvoiceGetComplianceResponse getCompliance(@ApiParam(value = "request" ,required=true ) @RequestBody MsPimInvoiceGetComplianceRequest request);



    /**
     * Documented as the total row count for invoice paging. It takes MsPimInvoiceGetCountRequest
     * while getPage takes MsPimInvoiceGetPageRequest. A client showing a page together with its
     * total therefore makes two calls with two separately built bodies, and the total can disagree
     * with the page if their filters differ. inComplianceTotal also takes this count request type.
     */
    @ApiOperation(value = "获取发票分页数据总数", tags = {"PimInvoiceQuery", }, notes = "获取发票分页数据总数", response = MsPimInvoiceGetCountResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    })    @ApiResponses(value = {
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceGetCountResponse.class) })
    @RequestMapping(value = "/pimInvoiceQuery/getCount",        produces = "application/json",
        method = {RequestMethod.POST})
    MsPimInvoiceGetCountResponse getCount(@ApiParam(value = "parameter" ,required=true ) @RequestBody MsPimInvoiceGetCountRequest parameter);




    /**
     * Documented as custom dictionary information for invoices. Its request and response types
     * appear nowhere else in this interface.
     */
    @ApiOperation(value = "获取发票自定义字典信息", tags = { "PimInvoiceQuery" }, notes = "", response = MsPimInvoiceGetCustomDictResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
		@Authorization(value = "X-Operation-Token")
    })
    @ApiResponses(value = {
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceGetCustomDictResponse.class) })
    @RequestMapping(value = "/pimInvoiceQuery/getCustomDict",
        produces = "application/json",
        method = {RequestMethod.POST})
    MsPimInvoiceGetCustomDictResponse getCustomDict(@ApiParam(value = "request" ,required=true ) @RequestBody MsPimInvoiceGetCustomDictRequest request);


    /**
     * Documented as fetching the definition of a custom export. The Swagger label request differs
     * from the Java name parameter, which only affects the docs.
     */
    @ApiOperation(value = "获取自定义导出的定义", tags = { "PimInvoiceQuery" }, notes = "", response = MsPimInvoiceGetCustomExportResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
		@Authorization(value = "X-Operation-Token")
    })
    @ApiResponses(value = {
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceGetCustomExportResponse.class) })
    @RequestMapping(value = "/pimInvoiceQuery/getCustomExport",
        produces = "application/json",
        method = {RequestMethod.POST})
	MsPimInvoiceGetCustomExportResponse getCustomExport(@ApiParam(value = "request" ,required=true ) @RequestBody MsPimInvoiceGetCustomExportRequest parameter);


    /**
     * Documented as fetching invoice details. The mapped path is the plural getDetails while the
     * method is getDetail, and HTTP callers must use the plural form.
     */
    @ApiOperation(value = "获取发票明细", tags = {"PimInvoiceQuery", }, notes = "", response = MsPimInvoiceGetDetailResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    })
    @ApiResponses(value = {
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceGetDetailResponse.class) })
    @RequestMapping(value = "/pimInvoiceQuery/getDetails",
        produces = "application/json",
        method = {RequestMethod.POST})
    MsPimInvoiceGetDetailResponse getDetail(@ApiParam(value = "request" ,required=true ) @RequestBody MsPimInvoiceGetDetailRequest parameter);




    /**
     * Documented as the total of the download list. It pairs with getDownloadPage the way getCount
     * pairs with getPage, through separate request types, so the client has to supply matching
     * filters to both.
     */
    @ApiOperation(value = "获取下载列表总数", tags = { "PimInvoiceQuery" }, notes = "获取下载列表总数", response = MsPimInvoiceGetDownloadCountResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
		@Authorization(value = "X-Operation-Token")
    })
    @ApiResponses(value = {
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceGetDownloadCountResponse.class) })
    @RequestMapping(value = "/pimInvoiceQuery/getDownloadCount",
        produces = "application/json",
        method = {RequestMethod.POST})
	MsPimInvoiceGetDownloadCountResponse getDownloadCount(@ApiParam(value = "parameter" ,required=true ) @RequestBody MsPimInvoiceGetDownloadCountRequest parameter);


    /**
     * Documented as paged data of the download list. Paging input travels in
     * MsPimInvoiceGetDownloadPageRequest, which is distinct from the request type getDownloadCount
     * takes.
     */
    @ApiOperation(value = "获取下载列表分页数据", tags = { "PimInvoiceQuery" }, notes = "获取下载列表分页数据", response = MsPimInvoiceGetDownloadPageResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
		@Authorization(value = "X-Operation-Token")
    })
    @ApiResponses(value = {
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceGetDownloadPageResponse.class) })
    @RequestMapping(value = "/pimInvoiceQuery/getDownloadPage",
        produces = "application/json",
        method = {RequestMethod.POST})
	MsPimInvoiceGetDownloadPageResponse getDownloadPage(@ApiParam(value = "parameter" ,required=true ) @RequestBody MsPimInvoiceGetDownloadPageRequest parameter);




    /**
     * Documented as the operation log of an invoice. Its request and response types are used only
     * by this endpoint.
     */
    @ApiOperation(value = "获取发票操作日志", tags = {"PimInvoiceQuery", }, notes = "", response = MsPimInvoiceGetHistoryResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    })
    @ApiResponses(value = {
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceGetHistoryResponse.class) })
    @RequestMapping(value = "/pimInvoiceQuery/getHistory",
        produces = "application/json",
        method = {RequestMethod.POST})
    MsPimInvoiceGetHistoryResponse getHistory(@ApiParam(value = "request" ,required=true ) @RequestBody MsPimInvoiceGetHistoryRequest request);


    /**
     * Carries the same Swagger summary, fetch single invoice, as getById. In the generated docs
     * only the path and the request type, MsPimInvoiceGetByNoRequest, tell the two apart.
     */
    @ApiOperation(value = "获取单张发票信息", tags = {"PimInvoiceQuery", }, notes = "", response = MsPimInvoiceGetByIdResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    })
    @ApiResponses(value = {
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceGetByIdResponse.class) })
    @RequestMapping(value = "/pimInvoiceQuery/getInvoiceByInvoiceNo",
        produces = "application/json",
        method = {RequestMethod.POST})
    MsPimInvoiceGetByIdResponse getInvoiceByInvoiceNo(@ApiParam(value = "request" ,required=true ) @RequestBody MsPimInvoiceGetByNoRequest request);


    /**
     * Documented as fetching several invoices. It returns its own MsPimInvoiceGetByNosResponse
     * rather than the single-invoice MsPimInvoiceGetByIdResponse, so single and multiple lookups
     * have separate response shapes.
     */
    @ApiOperation(value = "获取多张发票信息", tags = {"PimInvoiceQuery", }, notes = "", response = MsPimInvoiceGetByNosResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    })
    @ApiResponses(value = {
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceGetByNosResponse.class) })
    @RequestMapping(value = "/pimInvoiceQuery/getInvoiceByInvoiceNos",
        produces = "application/json",
        method = {RequestMethod.POST})
    MsPimInvoiceGetByNosResponse getInvoiceByInvoiceNos(@ApiParam(value = "request" ,required=true ) @RequestBody MsPimInvoiceGetByNosRequest request);





    /**
     * Documented as fetching invoice data by query conditions. getPage and listInvoice take the
     * same MsPimInvoiceGetPageRequest and return the same MsPimInvoiceGetPageResponse. Three paths
     * thus share one contract, and a change to either model changes all three. Swagger labels the
     * body parameter while the Java name is request.
     */
    @ApiOperation(value = "根据查询条件获取发票数据", tags = {"PimInvoiceQuery", }, notes = "", response = MsPimInvoiceGetPageResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    })
    @ApiResponses(value = {
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceGetPageResponse.class) })
    @RequestMapping(value = "/pimInvoiceQuery/getInvoiceRequest",
        produces = "application/json",
        method = {RequestMethod.POST})
    MsPimInvoiceGetPageResponse getInvoiceRequest(@ApiParam(value = "parameter" ,required=true ) @RequestBody MsPimInvoiceGetPageRequest request);




    /**
     * Documented as the result of processing a message. Its request and response types are used
     * only here.
     */
    @ApiOperation(value = "获取消息处理结果", tags = { "PimInvoiceQuery" }, notes = "", response = MsPimInvoiceGetMsgDealResultResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
		@Authorization(value = "X-Operation-Token")
    })
    @ApiResponses(value = {
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceGetMsgDealResultResponse.class) })
    @RequestMapping(value = "/pimInvoiceQuery/getMsgDealResult",
        produces = "application/json",
        method = {RequestMethod.POST})
    MsPimInvoiceGetMsgDealResultResponse getMsgDealResult(@ApiParam(value = "request" ,required=true ) @RequestBody MsPimInvoiceGetMsgDealResultRequest request);



    /**
     * Documented as paged invoice data. Filter and paging input come from
     * MsPimInvoiceGetPageRequest, and the matching total is fetched through getCount with a
     * separate request body.
     */
    @ApiOperation(value = "获取发票分页数据", tags = {"PimInvoiceQuery", }, notes = "", response = MsPimInvoiceGetPageResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    })    @ApiResponses(value = {
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceGetPageResponse.class) })
    @RequestMapping(value = "/pimInvoiceQuery/getPage",        produces = "application/json",
        method = {RequestMethod.POST})
    MsPimInvoiceGetPageResponse getPage(@ApiParam(value = "parameter" ,required=true ) @RequestBody MsPimInvoiceGetPageRequest parameter);




    /**
     * Documented as paged invoice payment data. Although it returns pages, it uses its own request
     * and response pair rather than the page models shared by getPage, getInvoiceRequest and
     * listInvoice.
     */
    @ApiOperation(value = "获取发票付款分页数据", tags = { "PimInvoiceQuery" }, notes = "", response = MsPimInvoiceGetPaymentListResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
		@Authorization(value = "X-Operation-Token")
    })
    @ApiResponses(value = {
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceGetPaymentListResponse.class) })
    @RequestMapping(value = "/pimInvoiceQuery/getPaymentList",
        produces = "application/json",
        method = {RequestMethod.POST})
	MsPimInvoiceGetPaymentListResponse getPaymentList(@ApiParam(value = "parameter" ,required=true ) @RequestBody MsPimInvoiceGetPaymentListRequest parameter);


    /**
     * Documented as fetching invoice data by ids. It returns MsPimInvoiceGetPageResponse, the same
     * model the page endpoints use, so an id lookup reaches the client in the same shape as a
     * search page.
     */
    @ApiOperation(value = "获取发票数据", tags = {"PimInvoiceQuery", }, notes = "", response = MsPimInvoiceGetPageResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    })
    @ApiResponses(value = {
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceGetPageResponse.class) })
    @RequestMapping(value = "/pimInvoiceQuery/getPimInvoiceByIds",
        produces = "application/json",
        method = {RequestMethod.POST})
    MsPimInvoiceGetPageResponse getPimInvoiceByIds(@ApiParam(value = "request" ,required=true ) @RequestBody MsGetPimInvoiceByIdsRequest request);


    /**
     * Documented as fetching vehicle information, while the path, method and types use the
     * SpreadInfo name. The request and response types are used only by this endpoint.
     */
    @ApiOperation(value = "获取车辆信息", tags = {"PimInvoiceQuery", }, notes = "", response = MsGetSpreadInfoResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    })
    @ApiResponses(value = {
        @ApiResponse(code = 200, message = "OK", response = MsGetSpreadInfoResponse.class) })
    @RequestMapping(value = "/pimInvoiceQuery/getSpreadInfo",
        produces = "application/json",
        method = {RequestMethod.POST})
    MsGetSpreadInfoResponse getSpreadInfo(@ApiParam(value = "request" ,required=true ) @RequestBody MsGetSpreadInfoRequest request);

    /**
     * Documented as returning the companies and tax periods used when jumping from application
     * statistics. The request type keeps the spelling MsGetStatisticJumpCompanysRequest while the
     * path reads getStatisticJumpCompanies. The response is MsPimInvoiceGetPageResponse, shared
     * with the invoice page endpoints, so changes to that model reach this path too.
     */
    @ApiOperation(value = "获取申请统计跳转的公司与征期集合", tags = {"PimInvoiceQuery", }, notes = "", response = MsPimInvoiceGetPageResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    })
    @ApiResponses(value = {
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceGetPageResponse.class) })
    @RequestMapping(value = "/pimInvoiceQuery/getStatisticJumpCompanies",
        produces = "application/json",
        method = {RequestMethod.POST})
    MsPimInvoiceGetPageResponse getStatisticJumpCompanies(@ApiParam(value = "parameter" ,required=true ) @RequestBody MsGetStatisticJumpCompanysRequest parameter);


    /**
     * Documented as fetching invoice status sub-codes. Its request and response types are used
     * only here.
     */
    @ApiOperation(value = "获取发票状态小代码", tags = {"PimInvoiceQuery", }, notes = "", response = MsPimInvoiceGetSysCodeResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    })
    @ApiResponses(value = {
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceGetSysCodeResponse.class) })
    @RequestMapping(value = "/pimInvoiceQuery/getSysCode",
        produces = "application/json",
        method = {RequestMethod.POST})
    MsPimInvoiceGetSysCodeResponse getSysCode(@ApiParam(value = "parameter" ,required=true ) @RequestBody MsPimInvoiceGetSysCodeRequest parameter);



    /**
     * Documented as fetching a tax number's quota and, like getAuthTaxAmountQuota, marked for
     * internal calls from the service layer. Unlike that endpoint, it returns a dedicated
     * MsGetTaxNoQuotaResponse instead of the generic MsPimInvoiceResponse.
     */
    @ApiOperation(value = "获取税号限额（service 层内部调用）", tags = {"PimInvoiceQuery", }, notes = "", response = MsGetTaxNoQuotaResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    })
    @ApiResponses(value = {
        @ApiResponse(code = 200, message = "OK", response = MsGetTaxNoQuotaResponse.class) })
    @RequestMapping(value = "/pimInvoiceQuery/getTaxNoQuota",
        produces = "application/json",
        method = {RequestMethod.POST})
    MsGetTaxNoQuotaResponse getTaxNoQuota(@ApiParam(value = "parameter" ,required=true ) @RequestBody MsGetTaxNoQuotaRequest parameter);


    /**
     * Documented as thread pool monitoring information. It sits in the invoice query group and
     * returns the generic MsPimInvoiceResponse, so any monitoring data must fit that shared model.
     */
    @ApiOperation(value = "获取线程池监控信息", tags = { "PimInvoiceQuery" }, notes = "", response = MsPimInvoiceResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
		@Authorization(value = "X-Operation-Token")
    })
    @ApiResponses(value = {
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceResponse.class) })
    @RequestMapping(value = "/pimInvoiceQuery/getThreadPoolInfo",
        produces = "application/json",
        method = {RequestMethod.POST})
	MsPimInvoiceResponse getThreadPoolInfo(@ApiParam(value = "parameter" ,required=true ) @RequestBody MsPimInvoiceGetThreadPoolInfoRequest parameter);



    /**
     * Documented as a check query before changing an invoice's business tag. It is the only
     * endpoint here that takes the generic MsPimInvoiceRequest, and it returns
     * MsUpdateBusinessTypeCheckResponse. Swagger labels the body parameter while the Java name is
     * request.
     */
    @ApiOperation(value = "发票修改业务标签校验查询", tags = { "PimInvoiceQuery" }, notes = "", response = MsUpdateBusinessTypeCheckResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
		@Authorization(value = "X-Operation-Token")
    })
    @ApiResponses(value = {
        @ApiResponse(code = 200, message = "OK", response = MsUpdateBusinessTypeCheckResponse.class) })
    @RequestMapping(value = "/pimInvoiceQuery/getUpdateBusinessTypeCheck",
        produces = "application/json",
        method = {RequestMethod.POST})
    MsUpdateBusinessTypeCheckResponse getUpdateBusinessTypeCheck(@ApiParam(value = "parameter" ,required=true )  @RequestBody MsPimInvoiceRequest request);


    /**
     * Documented as per-tab counts of non-compliant invoices. It reuses
     * MsPimInvoiceGetCountRequest from getCount, so one filter body can drive both the overall
     * total and the per-tab totals. Fields added to that request for one endpoint are visible to
     * the other.
     */
    @ApiOperation(value = "查询不合规的tab统计", tags = { "PimInvoiceQuery" }, notes = "", response = MsPimInvoiceGetInComplianceTabsResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
		@Authorization(value = "X-Operation-Token")
    })
    @ApiResponses(value = {
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceGetInComplianceTabsResponse.class) })
    @RequestMapping(value = "/pimInvoiceQuery/inComplianceTotal",
        produces = "application/json",
        method = {RequestMethod.POST})
	MsPimInvoiceGetInComplianceTabsResponse inComplianceTotal(@ApiParam(value = "parameter" ,required=true )  @RequestBody MsPimInvoiceGetCountRequest request);



    /**
     * Carries the same summary as getPage and binds the same request and response models, but is
     * reached at the shorter path invoice. Of the three paths sharing this contract, it is the
     * only one that does not repeat its method name.
     */
    @ApiOperation(value = "获取发票分页数据", tags = { "PimInvoiceQuery" }, notes = "", response = MsPimInvoiceGetPageResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
		@Authorization(value = "X-Operation-Token")
    })
    @ApiResponses(value = {
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceGetPageResponse.class) })
    @RequestMapping(value = "/pimInvoiceQuery/invoice",
        produces = "application/json",
        method = {RequestMethod.POST})
	MsPimInvoiceGetPageResponse listInvoice(@ApiParam(value = "parameter" ,required=true ) @RequestBody MsPimInvoiceGetPageRequest parameter);


    /**
     * Documented as downloading the template for customs payment-certificate import queries. It
     * declares no parameter, so unlike every other endpoint here no request body is bound. The
     * result comes back as ExportTemplateResult serialized to JSON, not as a raw file stream. It
     * is tagged CustomsRequest rather than PimInvoiceQuery.
     */
    @ApiOperation(value = "下载海关缴款书导入查询模板", tags = {"CustomsRequest", }, notes = "", response = ExportTemplateResult.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    })
    @ApiResponses(value = {
        @ApiResponse(code = 200, message = "OK", response = ExportTemplateResult.class) })
    @RequestMapping(value = "/pimInvoiceQuery/downloadCustomsQueryTemplate",
        produces = "application/json",
        method = {RequestMethod.POST})
    ExportTemplateResult downloadCustomsQueryTemplate();


    /**
     * Documented as a customs payment-certificate import query. The ImportFileBean body is
     * described as an oss file address, so the request passes a file location rather than file
     * content. It is the only endpoint here returning the plain MSResponse, and like the others it
     * only declares a 200 response.
     */
    @ApiOperation(value = "海关缴款书导入查询", tags = { "CustomsRequest" }, notes = "", response = MSResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
		@Authorization(value = "X-Operation-Token")
    })
    @ApiResponses(value = {
        @ApiResponse(code = 200, message = "OK", response = MSResponse.class) })
    @RequestMapping(value = "/pimInvoiceQuery/importCustomsQuery",
        produces = "application/json",
        method = {RequestMethod.POST})
    MSResponse importCustomsQuery(@ApiParam(value = "oss文件地址" ,required=true ) @RequestBody ImportFileBean importFile);

}
