/*
 * Declares the invoice-pool operation endpoints as one Spring-annotated Java interface, with
 * Swagger documentation on each method. Every method binds one path under /pimInvoiceOperate, and
 * all but one take their single argument from the JSON request body. Each declares the same two
 * authorizations, X-Access-Token and X-Operation-Token. Results come back as one of a few shared
 * response types: MsPimInvoiceMultiResponse for batch state changes, MsPimInvoiceResponse for most
 * edits, imports and downloads, and a few dedicated types. The methods keep no shared state and
 * need no call order. The only pairing in the declarations is the payment-status template download
 * followed by the import of the filled-in data.
 */
package com.calnelor.phoenix.pim.client.api;

import com.calnelor.phoenix.pim.client.model.MsBatchUpdateAuthStatusRequest;
import com.calnelor.phoenix.pim.client.model.MsBatchUpdateFieldData;
import com.calnelor.phoenix.pim.client.model.MsBatchUpdateTurnOutRequest;
import com.calnelor.phoenix.pim.client.model.MsCustomFieldAlterRequest;
import com.calnelor.phoenix.pim.client.model.MsCustomsPageRequest;
import com.calnelor.phoenix.pim.client.model.MsCustomsPageResponse;
import com.calnelor.phoenix.pim.client.model.MsGetPimInvoiceByIdsRequest;
import com.calnelor.phoenix.pim.client.model.MsImportModifyPaymentStatusDataRequest;
import com.calnelor.phoenix.pim.client.model.MsInvoiceUploadRequest;
import com.calnelor.phoenix.pim.client.model.MsModifyPaymentStatusTemplateResponse;
import com.calnelor.phoenix.pim.client.model.MsPimAbnormalInvoiceDownloadImagesRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceAuthRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceChargeUpRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDealIncomplianceRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDeleteAttachImagesRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDeleteCustomExportRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDownloadAttachImagesRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDownloadCustomExportRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDownloadImagesRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceFreezeRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceLoseRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceMatchRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceModifyBizTagRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceModifyDataOkFlagRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceModifyExtRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceModifyOrgRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceModifyRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceModifyResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceMultiResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceOperateResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoicePaymentRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRedRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRetreatRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSaleConfirmRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSaveCustomExportRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceUploadAttachImagesRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceVerifyRequest;
import com.calnelor.phoenix.pim.client.model.MsPimResendInvoiceRequest;
import com.calnelor.phoenix.pim.client.model.MsRiskItemRequest;
import com.calnelor.phoenix.pim.client.model.MsUpdateEffectiveTaxAmountRequest;
import com.calnelor.phoenix.pim.client.model.MsUpdateHangInfoRequest;
import com.calnelor.phoenix.pim.client.model.MsUpdateSellerSyncStatusRequest;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;
import io.swagger.annotations.Authorization;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Api(value = "pimInvoiceOperate", description = "the pimInvoiceOperate API")
public interface PimInvoiceOperateApi {

    @ApiOperation(value = "认证", notes = "", response = MsPimInvoiceMultiResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),@Authorization(value = "X-Operation-Token")
    }, tags={ "PimInvoiceOperate", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceMultiResponse.class) })
    @RequestMapping(value = "/pimInvoiceOperate/auth",
        produces = "application/json", 
        method = RequestMethod.POST)
    MsPimInvoiceMultiResponse auth(@ApiParam(value = "request" ,required=true ) @RequestBody MsPimInvoiceAuthRequest request);

    /**
     * Batch-changes the authentication status of invoices, returning the same
     * MsPimInvoiceMultiResponse as auth. Its request type is separate from
     * MsPimInvoiceAuthRequest, so callers pick this path to set a status directly rather than to
     * run authentication.
     */
    @ApiOperation(value = "批量变更发票的认证状态", notes = "", response = MsPimInvoiceMultiResponse.class, authorizations = {
            @Authorization(value = "X-Access-Token"),@Authorization(value = "X-Operation-Token")
    }, tags={ "PimInvoiceOperate", })
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceMultiResponse.class) })
    @RequestMapping(value = "/pimInvoiceOperate/batchUpdateAuthStatus",
            produces = "application/json",
            method = RequestMethod.POST)
    MsPimInvoiceMultiResponse batchUpdateAuthStatus(@ApiParam(value = "request" ,required=true ) @RequestBody MsBatchUpdateAuthStatusRequest request);

    /**
     * Batch-modifies the fields a user has configured, taking MsBatchUpdateFieldData. The request
     * type ends in Data rather than Request, unlike its neighbours. That name is part of the
     * client contract, so keep it if the class is renamed elsewhere.
     */
    @ApiOperation(value = "批量修改用户配置的相关字段", notes = "", response = MsPimInvoiceResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),@Authorization(value = "X-Operation-Token")
    }, tags={ "PimInvoiceOperate", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceResponse.class) })
    @RequestMapping(value = "/pimInvoiceOperate/batchUpdateField",
        produces = "application/json", 
        method = RequestMethod.POST)
    MsPimInvoiceResponse batchUpdateField(@ApiParam(value = "request" ,required=true ) @RequestBody MsBatchUpdateFieldData request);

    /**
     * Batch-updates the turn-out status of invoices. Unlike the auth-status batch call above it,
     * this returns the general MsPimInvoiceResponse rather than the multi-result type, so callers
     * can't expect per-invoice results from the declared type.
     */
    @ApiOperation(value = "批量更新转出状态", notes = "", response = MsPimInvoiceResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),@Authorization(value = "X-Operation-Token")
    }, tags={ "PimInvoiceOperate", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceResponse.class) })
    @RequestMapping(value = "/pimInvoiceOperate/batchUpdateTurnOut",
        produces = "application/json", 
        method = RequestMethod.POST)
    MsPimInvoiceResponse batchUpdateTurnOut(@ApiParam(value = "request" ,required=true ) @RequestBody MsBatchUpdateTurnOutRequest request);

    /**
     * Charges invoices up (bookkeeping) via POST with MsPimInvoiceChargeUpRequest, returning
     * MsPimInvoiceMultiResponse like the other per-invoice state transitions such as freeze, lose,
     * match, payment, red and retreat.
     */
    @ApiOperation(value = "记账", notes = "", response = MsPimInvoiceMultiResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),@Authorization(value = "X-Operation-Token")
    }, tags={ "PimInvoiceOperate", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceMultiResponse.class) })
    @RequestMapping(value = "/pimInvoiceOperate/chargeUp",
        produces = "application/json", 
        method = RequestMethod.POST)
    MsPimInvoiceMultiResponse chargeUp(@ApiParam(value = "request" ,required=true ) @RequestBody MsPimInvoiceChargeUpRequest request);

    /**
     * Checks what warning to show before deleting images, using PUT rather than POST. It takes the
     * same MsGetPimInvoiceByIdsRequest as deleteImage, so a caller can send one id list to this
     * check first and then to the deletion.
     */
    @ApiOperation(value = "校验删除影像的提示", notes = "", response = MsPimInvoiceResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),@Authorization(value = "X-Operation-Token")
    }, tags={ "PimInvoiceOperate", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceResponse.class) })
    @RequestMapping(value = "/pimInvoiceOperate/checkDeletableImageTips",
        produces = "application/json", 
        method = RequestMethod.PUT)
    MsPimInvoiceResponse checkDeletableImageTips(@ApiParam(value = "request" ,required=true ) @RequestBody MsGetPimInvoiceByIdsRequest request);

    /**
     * Alters custom fields via MsCustomFieldAlterRequest. The same request type also feeds
     * integerFieldAlter, so a field added to that class reaches both endpoints, and the path
     * chosen decides which handling applies.
     */
    @ApiOperation(value = "自定义字段修改", notes = "", response = MsPimInvoiceMultiResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),@Authorization(value = "X-Operation-Token")
    }, tags={ "PimInvoiceOperate", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceMultiResponse.class) })
    @RequestMapping(value = "/pimInvoiceOperate/customFieldAlter",
        produces = "application/json", 
        method = RequestMethod.POST)
    MsPimInvoiceMultiResponse customFieldAlter(@ApiParam(value = "request" ,required=true ) @RequestBody MsCustomFieldAlterRequest request);

    /**
     * Sets the handling status of non-compliant invoices, posting
     * MsPimInvoiceDealIncomplianceRequest and receiving the multi-result response used for batch
     * state changes.
     */
    @ApiOperation(value = "不合规发票处理状态", notes = "", response = MsPimInvoiceMultiResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),@Authorization(value = "X-Operation-Token")
    }, tags={ "PimInvoiceOperate", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceMultiResponse.class) })
    @RequestMapping(value = "/pimInvoiceOperate/dealIncompliance",
        produces = "application/json", 
        method = RequestMethod.POST)
    MsPimInvoiceMultiResponse dealIncompliance(@ApiParam(value = "request" ,required=true ) @RequestBody MsPimInvoiceDealIncomplianceRequest request);

    /**
     * Deletes image attachments named in MsPimInvoiceDeleteAttachImagesRequest. This is distinct
     * from deleteImage below, which uses PUT and an id-list request and whose label warns that it
     * may delete the invoice itself.
     */
    @ApiOperation(value = "删除影像附件接口", notes = "", response = MsPimInvoiceResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),@Authorization(value = "X-Operation-Token")
    }, tags={ "PimInvoiceOperate", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceResponse.class) })
    @RequestMapping(value = "/pimInvoiceOperate/deleteAttachImages",
        produces = "application/json", 
        method = RequestMethod.POST)
    MsPimInvoiceResponse deleteAttachImages(@ApiParam(value = "request" ,required=true ) @RequestBody MsPimInvoiceDeleteAttachImagesRequest request);

    /**
     * Deletes a saved custom export definition. It is the removal side of saveCustomExport, and
     * downloadCustomExport submits an export, with each of the three using its own request type.
     */
    @ApiOperation(value = "删除自定义导出", notes = "", response = MsPimInvoiceResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),@Authorization(value = "X-Operation-Token")
    }, tags={ "PimInvoiceOperate", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceResponse.class) })
    @RequestMapping(value = "/pimInvoiceOperate/deleteCustomExport",
        produces = "application/json", 
        method = RequestMethod.POST)
    MsPimInvoiceResponse deleteCustomExport(@ApiParam(value = "request" ,required=true ) @RequestBody MsPimInvoiceDeleteCustomExportRequest request);

    /**
     * Deletes images by invoice ids via PUT. Its label says the invoice itself may be deleted too.
     * Callers can first send the same MsGetPimInvoiceByIdsRequest to checkDeletableImageTips to
     * learn what the user should be warned about.
     */
    @ApiOperation(value = "删除影像(可能删除发票）", notes = "", response = MsPimInvoiceResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),@Authorization(value = "X-Operation-Token")
    }, tags={ "PimInvoiceOperate", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceResponse.class) })
    @RequestMapping(value = "/pimInvoiceOperate/deleteImage",
        produces = "application/json", 
        method = RequestMethod.PUT)
    MsPimInvoiceResponse deleteImage(@ApiParam(value = "request" ,required=true ) @RequestBody MsGetPimInvoiceByIdsRequest request);

    /**
     * Downloads images for invoices outside the VAT invoice pool. The path spells downLoad with a
     * capital L, and clients must match it exactly because Spring path matching is case-sensitive
     * by default.
     */
    @ApiOperation(value = "非增票池下载影像", notes = "", response = MsPimInvoiceResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),@Authorization(value = "X-Operation-Token")
    }, tags={ "PimInvoiceOperate", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceResponse.class) })
    @RequestMapping(value = "/pimInvoiceOperate/downLoadAbnormalInvoiceImages",
        produces = "application/json", 
        method = RequestMethod.POST)
    MsPimInvoiceResponse downLoadAbnormalInvoiceImages(@ApiParam(value = "request" ,required=true ) @RequestBody MsPimAbnormalInvoiceDownloadImagesRequest request);

    /**
     * Submits a download of image attachments. The label describes a submission and the declared
     * return is the generic MsPimInvoiceResponse, not file content, so the method yields a
     * response object rather than the files themselves.
     */
    @ApiOperation(value = "提交下载影像附件接口", notes = "", response = MsPimInvoiceResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),@Authorization(value = "X-Operation-Token")
    }, tags={ "PimInvoiceOperate", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceResponse.class) })
    @RequestMapping(value = "/pimInvoiceOperate/downloadAttachImages",
        produces = "application/json", 
        method = RequestMethod.POST)
    MsPimInvoiceResponse downloadAttachImages(@ApiParam(value = "request" ,required=true ) @RequestBody MsPimInvoiceDownloadAttachImagesRequest request);

    /**
     * Submits a download of a custom export, using a request type separate from saveCustomExport
     * and deleteCustomExport and returning the generic response rather than file bytes.
     */
    @ApiOperation(value = "提交下载自定义导出", notes = "", response = MsPimInvoiceResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),@Authorization(value = "X-Operation-Token")
    }, tags={ "PimInvoiceOperate", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceResponse.class) })
    @RequestMapping(value = "/pimInvoiceOperate/downloadCustomExport",
        produces = "application/json", 
        method = RequestMethod.POST)
    MsPimInvoiceResponse downloadCustomExport(@ApiParam(value = "request" ,required=true ) @RequestBody MsPimInvoiceDownloadCustomExportRequest request);

    /**
     * Runs the customs export, paging through MsCustomsPageRequest and returning
     * MsCustomsPageResponse. It is one of the few operations with a dedicated response type. The
     * path is spelled downloadCustomPgeExport, and clients must send exactly that string.
     */
    @ApiOperation(value = "海关导出", notes = "", response = MsCustomsPageResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),@Authorization(value = "X-Operation-Token")
    }, tags={ "PimInvoiceOperate", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsCustomsPageResponse.class) })
    @RequestMapping(value = "/pimInvoiceOperate/downloadCustomPgeExport",
        produces = "application/json", 
        method = RequestMethod.POST)
    MsCustomsPageResponse downloadCustomPgeExport(@ApiParam(value = "request" ,required=true ) @RequestBody MsCustomsPageRequest request);

    /**
     * Submits an image download. The Java method is downloadImages, but the mapped path is
     * /pimInvoiceOperate/downLoadImages with a capital L, so the URL can't be derived from the
     * method name when writing or changing a client.
     */
    @ApiOperation(value = "提交下载影像", notes = "", response = MsPimInvoiceResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),@Authorization(value = "X-Operation-Token")
    }, tags={ "PimInvoiceOperate", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceResponse.class) })
    @RequestMapping(value = "/pimInvoiceOperate/downLoadImages",
        produces = "application/json", 
        method = RequestMethod.POST)
    MsPimInvoiceResponse downloadImages(@ApiParam(value = "request" ,required=true ) @RequestBody MsPimInvoiceDownloadImagesRequest request);

    /**
     * Fetches the template for importing payment-status changes. It is the only method with no
     * parameter, so it sends an empty POST. It pairs with importModifyPaymentStatusData, which
     * accepts the data filled in from this template.
     */
    @ApiOperation(value = "下载修改付款状态导入模板", notes = "", response = MsModifyPaymentStatusTemplateResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),@Authorization(value = "X-Operation-Token")
    }, tags={ "PimInvoiceOperate", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsModifyPaymentStatusTemplateResponse.class) })
    @RequestMapping(value = "/pimInvoiceOperate/downloadModifyPaymentStatusTemplate",
        produces = "application/json", 
        method = RequestMethod.POST)
    MsModifyPaymentStatusTemplateResponse downloadModifyPaymentStatusTemplate();

    /**
     * Receives invoices uploaded from an external system (labelled invoice sync). It takes
     * MsInvoiceUploadRequest and returns MsPimInvoiceOperateResponse, the same response type as
     * modifyExt and distinct from the general and multi-result types.
     */
    @ApiOperation(value = "易快报发票上传（发票同步）", notes = "", response = MsPimInvoiceOperateResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),@Authorization(value = "X-Operation-Token")
    }, tags={ "PimInvoiceOperate", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceOperateResponse.class) })
    @RequestMapping(value = "/pimInvoiceOperate/externalDataUpload",
        produces = "application/json", 
        method = RequestMethod.POST)
    MsPimInvoiceOperateResponse externalDataUpload(@ApiParam(value = "request" ,required=true ) @RequestBody MsInvoiceUploadRequest request);

    /**
     * Freezes invoices. MsPimInvoiceFreezeRequest is shared with unFreeze, so both operations read
     * the same fields and differ only by path.
     */
    @ApiOperation(value = "冻结", notes = "", response = MsPimInvoiceMultiResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),@Authorization(value = "X-Operation-Token")
    }, tags={ "PimInvoiceOperate", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceMultiResponse.class) })
    @RequestMapping(value = "/pimInvoiceOperate/freeze",
        produces = "application/json", 
        method = RequestMethod.POST)
    MsPimInvoiceMultiResponse freeze(@ApiParam(value = "request" ,required=true ) @RequestBody MsPimInvoiceFreezeRequest request);

    /**
     * Imports payment-status changes, the counterpart of the template download above. The body is
     * MsImportModifyPaymentStatusDataRequest, and the result is the general MsPimInvoiceResponse
     * rather than a per-invoice multi-result.
     */
    @ApiOperation(value = "导入修改付款状态数据", notes = "", response = MsPimInvoiceResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),@Authorization(value = "X-Operation-Token")
    }, tags={ "PimInvoiceOperate", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceResponse.class) })
    @RequestMapping(value = "/pimInvoiceOperate/importModifyPaymentStatusData",
        produces = "application/json", 
        method = RequestMethod.POST)
    MsPimInvoiceResponse importModifyPaymentStatusData(@ApiParam(value = "request" ,required=true ) @RequestBody MsImportModifyPaymentStatusDataRequest request);

    /**
     * Alters integer-typed fields. It reuses MsCustomFieldAlterRequest from customFieldAlter, so a
     * request built for one can be posted to the other, and only the path selects integer
     * handling.
     */
    @ApiOperation(value = "int型字段修改", notes = "", response = MsPimInvoiceMultiResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),@Authorization(value = "X-Operation-Token")
    }, tags={ "PimInvoiceOperate", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceMultiResponse.class) })
    @RequestMapping(value = "/pimInvoiceOperate/integerFieldAlter",
        produces = "application/json", 
        method = RequestMethod.POST)
    MsPimInvoiceMultiResponse integerFieldAlter(@ApiParam(value = "request" ,required=true ) @RequestBody MsCustomFieldAlterRequest request);

    /**
     * Marks invoices as lost. It shares MsPimInvoiceLoseRequest with unLose, so the same body
     * shape sets and clears the lost mark depending on the path used.
     */
    @ApiOperation(value = "标记遗失", notes = "", response = MsPimInvoiceMultiResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),@Authorization(value = "X-Operation-Token")
    }, tags={ "PimInvoiceOperate", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceMultiResponse.class) })
    @RequestMapping(value = "/pimInvoiceOperate/lose",
        produces = "application/json", 
        method = RequestMethod.POST)
    MsPimInvoiceMultiResponse lose(@ApiParam(value = "request" ,required=true ) @RequestBody MsPimInvoiceLoseRequest request);

    /**
     * Matches invoices (order matching) through MsPimInvoiceMatchRequest, returning the batch
     * multi-result response like the other state transitions.
     */
    @ApiOperation(value = "配单", notes = "", response = MsPimInvoiceMultiResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),@Authorization(value = "X-Operation-Token")
    }, tags={ "PimInvoiceOperate", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceMultiResponse.class) })
    @RequestMapping(value = "/pimInvoiceOperate/match",
        produces = "application/json", 
        method = RequestMethod.POST)
    MsPimInvoiceMultiResponse match(@ApiParam(value = "request" ,required=true ) @RequestBody MsPimInvoiceMatchRequest request);

    /**
     * Modifies an invoice. It is the only operation returning MsPimInvoiceModifyResponse, so
     * callers of this path decode a different result type from every other endpoint here.
     */
    @ApiOperation(value = "修改", notes = "", response = MsPimInvoiceModifyResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),@Authorization(value = "X-Operation-Token")
    }, tags={ "PimInvoiceOperate", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceModifyResponse.class) })
    @RequestMapping(value = "/pimInvoiceOperate/modify",
        produces = "application/json", 
        method = RequestMethod.POST)
    MsPimInvoiceModifyResponse modify(@ApiParam(value = "request" ,required=true ) @RequestBody MsPimInvoiceModifyRequest request);

    /**
     * Labelled as modifying extension fields, yet mapped to /modifyBizTag with
     * MsPimInvoiceModifyBizTagRequest. Going by the mapping and request type, it is a POST
     * endpoint separate from updateBusinessTag, which uses PUT on /businessTag.
     */
    @ApiOperation(value = "修改拓展字段接口", notes = "", response = MsPimInvoiceResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),@Authorization(value = "X-Operation-Token")
    }, tags={ "PimInvoiceOperate", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceResponse.class) })
    @RequestMapping(value = "/pimInvoiceOperate/modifyBizTag",
        produces = "application/json", 
        method = RequestMethod.POST)
    MsPimInvoiceResponse modifyBizTag(@ApiParam(value = "request" ,required=true ) @RequestBody MsPimInvoiceModifyBizTagRequest request);

    /**
     * Modifies the comparison result, bound to /modifyDataOkFlag with
     * MsPimInvoiceModifyDataOkFlagRequest and returning the general response.
     */
    @ApiOperation(value = "修改比对结果接口", notes = "", response = MsPimInvoiceResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),@Authorization(value = "X-Operation-Token")
    }, tags={ "PimInvoiceOperate", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceResponse.class) })
    @RequestMapping(value = "/pimInvoiceOperate/modifyDataOkFlag",
        produces = "application/json", 
        method = RequestMethod.POST)
    MsPimInvoiceResponse modifyDataOkFlag(@ApiParam(value = "request" ,required=true ) @RequestBody MsPimInvoiceModifyDataOkFlagRequest request);

    /**
     * Labelled as modifying custom fields and bound to /modifyExt. It returns
     * MsPimInvoiceOperateResponse rather than the multi-result type used by customFieldAlter, so
     * the two custom-field endpoints give different result shapes.
     */
    @ApiOperation(value = "修改自定义字段接口", notes = "", response = MsPimInvoiceOperateResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),@Authorization(value = "X-Operation-Token")
    }, tags={ "PimInvoiceOperate", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceOperateResponse.class) })
    @RequestMapping(value = "/pimInvoiceOperate/modifyExt",
        produces = "application/json", 
        method = RequestMethod.POST)
    MsPimInvoiceOperateResponse modifyExt(@ApiParam(value = "request" ,required=true ) @RequestBody MsPimInvoiceModifyExtRequest request);

    /**
     * Changes the organisation of invoices via MsPimInvoiceModifyOrgRequest, returning the general
     * MsPimInvoiceResponse.
     */
    @ApiOperation(value = "修改组织", notes = "", response = MsPimInvoiceResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),@Authorization(value = "X-Operation-Token")
    }, tags={ "PimInvoiceOperate", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceResponse.class) })
    @RequestMapping(value = "/pimInvoiceOperate/modifyOrg",
        produces = "application/json", 
        method = RequestMethod.POST)
    MsPimInvoiceResponse modifyOrg(@ApiParam(value = "request" ,required=true ) @RequestBody MsPimInvoiceModifyOrgRequest request);

    /**
     * Records payment on invoices, posting MsPimInvoicePaymentRequest and returning the per-batch
     * multi-result response.
     */
    @ApiOperation(value = "付款", notes = "", response = MsPimInvoiceMultiResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),@Authorization(value = "X-Operation-Token")
    }, tags={ "PimInvoiceOperate", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceMultiResponse.class) })
    @RequestMapping(value = "/pimInvoiceOperate/payment",
        produces = "application/json", 
        method = RequestMethod.POST)
    MsPimInvoiceMultiResponse payment(@ApiParam(value = "request" ,required=true ) @RequestBody MsPimInvoicePaymentRequest request);

    /**
     * Performs red reversal (red-letter offset) on invoices through MsPimInvoiceRedRequest,
     * returning MsPimInvoiceMultiResponse.
     */
    @ApiOperation(value = "红冲", notes = "", response = MsPimInvoiceMultiResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),@Authorization(value = "X-Operation-Token")
    }, tags={ "PimInvoiceOperate", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceMultiResponse.class) })
    @RequestMapping(value = "/pimInvoiceOperate/red",
        produces = "application/json", 
        method = RequestMethod.POST)
    MsPimInvoiceMultiResponse red(@ApiParam(value = "request" ,required=true ) @RequestBody MsPimInvoiceRedRequest request);

    /**
     * Returns invoices to the issuer (retreat). MsPimInvoiceRetreatRequest is shared with
     * unRetreat, which reverses this operation through a different path with the same body shape.
     */
    @ApiOperation(value = "退票", notes = "", response = MsPimInvoiceMultiResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),@Authorization(value = "X-Operation-Token")
    }, tags={ "PimInvoiceOperate", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceMultiResponse.class) })
    @RequestMapping(value = "/pimInvoiceOperate/retreat",
        produces = "application/json", 
        method = RequestMethod.POST)
    MsPimInvoiceMultiResponse retreat(@ApiParam(value = "request" ,required=true ) @RequestBody MsPimInvoiceRetreatRequest request);

    /**
     * Receives risk items. Its documented 200 response carries the message 返回对象 ("returned
     * object") rather than OK, which only affects generated docs, not the response itself.
     */
    @ApiOperation(value = "风险项接收接口", notes = "", response = MsPimInvoiceResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),@Authorization(value = "X-Operation-Token")
    }, tags={ "PimInvoiceOperate", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "返回对象", response = MsPimInvoiceResponse.class) })
    @RequestMapping(value = "/pimInvoiceOperate/riskItem",
        produces = "application/json", 
        method = RequestMethod.POST)
    MsPimInvoiceResponse riskItem(@ApiParam(value = "request" ,required=true ) @RequestBody MsRiskItemRequest request);

    /**
     * Labelled as write-off and mapped to /saleConfirm with MsPimInvoiceSaleConfirmRequest,
     * returning the multi-result type used for batch state changes.
     */
    @ApiOperation(value = "核销", notes = "", response = MsPimInvoiceMultiResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),@Authorization(value = "X-Operation-Token")
    }, tags={ "PimInvoiceOperate", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceMultiResponse.class) })
    @RequestMapping(value = "/pimInvoiceOperate/saleConfirm",
        produces = "application/json", 
        method = RequestMethod.POST)
    MsPimInvoiceMultiResponse saleConfirm(@ApiParam(value = "request" ,required=true ) @RequestBody MsPimInvoiceSaleConfirmRequest request);

    /**
     * Saves a custom export definition. deleteCustomExport removes such definitions, and
     * downloadCustomExport submits an export.
     */
    @ApiOperation(value = "保存自定义导出", notes = "", response = MsPimInvoiceResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),@Authorization(value = "X-Operation-Token")
    }, tags={ "PimInvoiceOperate", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceResponse.class) })
    @RequestMapping(value = "/pimInvoiceOperate/saveCustomExport",
        produces = "application/json", 
        method = RequestMethod.POST)
    MsPimInvoiceResponse saveCustomExport(@ApiParam(value = "request" ,required=true ) @RequestBody MsPimInvoiceSaveCustomExportRequest request);

    /**
     * Unfreezes invoices, taking the same MsPimInvoiceFreezeRequest as freeze. The path alone
     * distinguishes the two directions.
     */
    @ApiOperation(value = "取消冻结", notes = "", response = MsPimInvoiceMultiResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),@Authorization(value = "X-Operation-Token")
    }, tags={ "PimInvoiceOperate", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceMultiResponse.class) })
    @RequestMapping(value = "/pimInvoiceOperate/unFreeze",
        produces = "application/json", 
        method = RequestMethod.POST)
    MsPimInvoiceMultiResponse unFreeze(@ApiParam(value = "request" ,required=true ) @RequestBody MsPimInvoiceFreezeRequest request);

    /**
     * Clears the lost mark, reusing MsPimInvoiceLoseRequest from lose. Both return
     * MsPimInvoiceMultiResponse.
     */
    @ApiOperation(value = "取消遗失", notes = "", response = MsPimInvoiceMultiResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),@Authorization(value = "X-Operation-Token")
    }, tags={ "PimInvoiceOperate", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceMultiResponse.class) })
    @RequestMapping(value = "/pimInvoiceOperate/unLose",
        produces = "application/json", 
        method = RequestMethod.POST)
    MsPimInvoiceMultiResponse unLose(@ApiParam(value = "request" ,required=true ) @RequestBody MsPimInvoiceLoseRequest request);

    /**
     * Cancels an earlier return (retreat) with the same MsPimInvoiceRetreatRequest used to perform
     * it.
     */
    @ApiOperation(value = "撤销退票", notes = "", response = MsPimInvoiceMultiResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),@Authorization(value = "X-Operation-Token")
    }, tags={ "PimInvoiceOperate", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceMultiResponse.class) })
    @RequestMapping(value = "/pimInvoiceOperate/unRetreat",
        produces = "application/json", 
        method = RequestMethod.POST)
    MsPimInvoiceMultiResponse unRetreat(@ApiParam(value = "request" ,required=true ) @RequestBody MsPimInvoiceRetreatRequest request);

    /**
     * Updates the business tag via PUT on /pimInvoiceOperate/businessTag, a path that differs from
     * the method name updateBusinessTag. It takes the broad MsPimInvoiceRequest rather than a
     * dedicated request type.
     */
    @ApiOperation(value = "修改业务标签", notes = "", response = MsPimInvoiceResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),@Authorization(value = "X-Operation-Token")
    }, tags={ "PimInvoiceOperate", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceResponse.class) })
    @RequestMapping(value = "/pimInvoiceOperate/businessTag",
        produces = "application/json", 
        method = RequestMethod.PUT)
    MsPimInvoiceResponse updateBusinessTag(@ApiParam(value = "request" ,required=true ) @RequestBody MsPimInvoiceRequest request);

    /**
     * Updates the effective tax amount of invoices from MsUpdateEffectiveTaxAmountRequest,
     * returning the general response.
     */
    @ApiOperation(value = "修改有效税额", notes = "", response = MsPimInvoiceResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),@Authorization(value = "X-Operation-Token")
    }, tags={ "PimInvoiceOperate", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceResponse.class) })
    @RequestMapping(value = "/pimInvoiceOperate/updateEffectiveTaxAmount",
        produces = "application/json", 
        method = RequestMethod.POST)
    MsPimInvoiceResponse updateEffectiveTaxAmount(@ApiParam(value = "request" ,required=true ) @RequestBody MsUpdateEffectiveTaxAmountRequest request);

    /**
     * Updates invoice hang (suspension) information through MsUpdateHangInfoRequest via POST.
     */
    @ApiOperation(value = "修改发票挂起信息", notes = "", response = MsPimInvoiceResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),@Authorization(value = "X-Operation-Token")
    }, tags={ "PimInvoiceOperate", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceResponse.class) })
    @RequestMapping(value = "/pimInvoiceOperate/updateHangInfo",
        produces = "application/json", 
        method = RequestMethod.POST)
    MsPimInvoiceResponse updateHangInfo(@ApiParam(value = "request" ,required=true ) @RequestBody MsUpdateHangInfoRequest request);

    /**
     * Updates the collaboration flag via PUT on /sellerSyncStatus, a path that drops the update
     * prefix of the method name, with MsUpdateSellerSyncStatusRequest as the body.
     */
    @ApiOperation(value = "修改协同标记", notes = "", response = MsPimInvoiceResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),@Authorization(value = "X-Operation-Token")
    }, tags={ "PimInvoiceOperate", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceResponse.class) })
    @RequestMapping(value = "/pimInvoiceOperate/sellerSyncStatus",
        produces = "application/json", 
        method = RequestMethod.PUT)
    MsPimInvoiceResponse updateSellerSyncStatus(@ApiParam(value = "request" ,required=true ) @RequestBody MsUpdateSellerSyncStatusRequest request);

    /**
     * Uploads image attachments, the counterpart of deleteAttachImages and downloadAttachImages,
     * each of which takes its own request type.
     */
    @ApiOperation(value = "上传影像附件接口", notes = "", response = MsPimInvoiceResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),@Authorization(value = "X-Operation-Token")
    }, tags={ "PimInvoiceOperate", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceResponse.class) })
    @RequestMapping(value = "/pimInvoiceOperate/uploadAttachImages",
        produces = "application/json", 
        method = RequestMethod.POST)
    MsPimInvoiceResponse uploadAttachImages(@ApiParam(value = "request" ,required=true ) @RequestBody MsPimInvoiceUploadAttachImagesRequest request);

    /**
     * Verifies invoices (inspection check) through MsPimInvoiceVerifyRequest, returning the
     * per-batch multi-result response.
     */
    @ApiOperation(value = "查验", notes = "", response = MsPimInvoiceMultiResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),@Authorization(value = "X-Operation-Token")
    }, tags={ "PimInvoiceOperate", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceMultiResponse.class) })
    @RequestMapping(value = "/pimInvoiceOperate/verify",
        produces = "application/json", 
        method = RequestMethod.POST)
    MsPimInvoiceMultiResponse verify(@ApiParam(value = "request" ,required=true ) @RequestBody MsPimInvoiceVerifyRequest request);

    /**
     * Pushes invoice data out again, labelled as pushing invoice data and mapped to
     * /resendInvoices. It takes MsPimResendInvoiceRequest and returns the general
     * MsPimInvoiceResponse.
     */
    @ApiOperation(value = "推送发票数据", notes = "", response = MsPimInvoiceResponse.class, authorizations = {
            @Authorization(value = "X-Access-Token"),@Authorization(value = "X-Operation-Token")
    }, tags={ "PimInvoiceOperate", })
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceResponse.class) })
    @RequestMapping(value = "/pimInvoiceOperate/resendInvoices",
            produces = "application/json",
            method = RequestMethod.POST)
    MsPimInvoiceResponse resendInvoices(@ApiParam(value = "request" ,required=true ) @RequestBody MsPimResendInvoiceRequest request);

}
