/*
 * Declares the HTTP contract for bill and invoice operations as a Spring MVC annotated interface.
 * Each abstract method binds a path under /bills and an HTTP verb, maps the JSON body, path
 * variables or query values onto typed arguments, and returns a typed response model serialized as
 * JSON. The interface holds no state and enforces no call order; behaviour comes from whatever
 * implements it. Endpoints split into public variants under /bills/public, private ones under
 * /bills/private, externally fed ones under /bills/open, and shared deletion, listing and export
 * routes.
 */
package com.calnelor.phoenix.pim.client.api;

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

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;
import io.swagger.annotations.Authorization;

import java.util.List;

import javax.validation.constraints.NotNull;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@Api(value = "bills", description = "the bills API")
public interface BillsApi {

    /**
     * Documented as adding bills under a public invoice. It shares MsAddInvoiceBillResponse with
     * addInvoiceInfo, so both directions of linking a bill to an invoice return the same result
     * shape while taking different request types.
     */
    @ApiOperation(value = "对公发票下添加单据", notes = "", response = MsAddInvoiceBillResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    }, tags={ "Bills", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsAddInvoiceBillResponse.class) })
    @RequestMapping(value = "/bills/public/addBillInfo",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsAddInvoiceBillResponse addBillInfo(@ApiParam(value = "parameter" ,required=true )  @RequestBody MsAddBillInfoRequest request);


    /**
     * The mirror of addBillInfo: documented as attaching invoices under a public bill, with
     * MsAddInvoiceInfoRequest as the JSON body and the same MsAddInvoiceBillResponse as the
     * result.
     */
    @ApiOperation(value = "对公单据下添加发票", notes = "", response = MsAddInvoiceBillResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    }, tags={ "Bills", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsAddInvoiceBillResponse.class) })
    @RequestMapping(value = "/bills/public/addInvoiceInfo",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsAddInvoiceBillResponse addInvoiceInfo(@ApiParam(value = "parameter" ,required=true )  @RequestBody MsAddInvoiceInfoRequest request);


    /**
     * Documented as changing how much of an invoice's amount is occupied. The amount and invoice
     * come only from the MsInvoiceOccupationAmountRequest body, and the outcome arrives in the
     * generic MsPimInvoiceResponse used by most write operations here.
     */
    @ApiOperation(value = "修改发票占用金额", notes = "", response = MsPimInvoiceResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    }, tags={ "Bills", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceResponse.class) })
    @RequestMapping(value = "/bills/public/alterInvoiceOccupationAmount",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsPimInvoiceResponse alterInvoiceOccupationAmount(@ApiParam(value = "parameter" ,required=true )  @RequestBody MsInvoiceOccupationAmountRequest request);


    /**
     * Documented as exporting public and private bills. It declares produces application/json and
     * returns MsPimInvoiceResponse, so the export result is delivered as a JSON response object
     * rather than as a raw file stream from this mapping.
     */
    @ApiOperation(value = "对公对私单据导出", notes = "", response = MsPimInvoiceResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    }, tags={ "Bills", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceResponse.class) })
    @RequestMapping(value = "/bills/export/bill",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsPimInvoiceResponse billExport(@ApiParam(value = "parameter" ,required=true )  @RequestBody MsBillsExportRequest request);


    /**
     * Takes the bill id only as a path segment, e.g. POST /bills/checkDeleteBill/42 binds billId
     * to 42, and has no request body even though it is a POST. Documented as asking whether a bill
     * can be deleted directly; nothing in this interface makes callers invoke it before
     * deleteBillInfo.
     */
    @ApiOperation(value = "删除单据时查询是否能直接删除", notes = "", response = MsCheckDeleteBillResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    }, tags={ "Bills", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsCheckDeleteBillResponse.class) })
    @RequestMapping(value = "/bills/checkDeleteBill/{billId}",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsCheckDeleteBillResponse checkDeleteBill(@ApiParam(value = "单据id",required=true) @PathVariable("billId") Long billId);


    /**
     * Deletes bills described by an MsDeleteBillInfoRequest body, in contrast to checkDeleteBill,
     * which only takes an id. It returns the generic MsPimInvoiceResponse, so callers read success
     * or failure from that object.
     */
    @ApiOperation(value = "删除单据", notes = "", response = MsPimInvoiceResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    }, tags={ "Bills", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceResponse.class) })
    @RequestMapping(value = "/bills/deleteBillInfo",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsPimInvoiceResponse deleteBillInfo(@ApiParam(value = "parameter" ,required=true )  @RequestBody MsDeleteBillInfoRequest request);


    /**
     * Documented as removing bills linked under a public or private invoice, i.e. the bill side of
     * an invoice–bill relation; deleteInvoiceInfo is the counterpart that removes invoices linked
     * under a bill.
     */
    @ApiOperation(value = "对公对私发票下关联的单据删除接口", notes = "", response = MsPimInvoiceResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    }, tags={ "Bills", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceResponse.class) })
    @RequestMapping(value = "/bills/deleteBillReleInfo",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsPimInvoiceResponse deleteBillReleInfo(@ApiParam(value = "parameter" ,required=true )  @RequestBody MsDeleteBillReleRequest request);


    /**
     * The only DELETE mapping in this interface. The invoice id comes from the path and the owning
     * organization ids come as a JSON array in the request body, so a call such as DELETE
     * /bills/public/invoiceInfo/7 with body [1,2] binds invoiceId 7 and orgIds [1,2]; callers must
     * send that body with the DELETE.
     */
    @ApiOperation(value = "发票列表删除", notes = "", response = MsPimInvoiceResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    }, tags={ "Bills", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceResponse.class) })
    @RequestMapping(value = "/bills/public/invoiceInfo/{invoiceId}",
        produces = { "application/json" }, 
        method = RequestMethod.DELETE)
    MsPimInvoiceResponse deleteInvoice(@ApiParam(value = "对公发票维度删除",required=true) @PathVariable("invoiceId") Long invoiceId, @ApiParam(value = "所属组织ID", required = true) @RequestBody List<Long> orgIds);


    /**
     * Documented as removing invoices linked under a public or private bill, with the link
     * described by MsDeleteInvoiceInfoRequest; it pairs with deleteBillReleInfo, which works from
     * the invoice side.
     */
    @ApiOperation(value = "对公对私单据下关联的发票删除接口", notes = "", response = MsPimInvoiceResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    }, tags={ "Bills", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceResponse.class) })
    @RequestMapping(value = "/bills/deleteInvoiceInfo",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsPimInvoiceResponse deleteInvoiceInfo(@ApiParam(value = "parameter" ,required=true )  @RequestBody MsDeleteInvoiceInfoRequest request);


    @ApiOperation(value = "对公对私发票导出", notes = "", response = MsPimInvoiceResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    }, tags={ "Bills", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceResponse.class) })
    @RequestMapping(value = "/bills/export/invoice/{bussinessType}",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsPimInvoiceResponse invoiceExport(@ApiParam(value = "对私对公发票",required=true) @PathVariable("bussinessType") Integer bussinessType, @NotNull @ApiParam(value = "用户id", required = true) @RequestParam(value = "sysUserId", required = true) Long sysUserId, @NotNull @ApiParam(value = "用户名称", required = true) @RequestParam(value = "sysUserName", required = true)  String sysUserName, @ApiParam(value = "parameter" ,required=true )  @RequestBody MsPimInvoiceGetPageRequest request);


    /**
     * Documented as a paged bill list query. Paging and filter values travel inside the
     * MsListBillsInfoRequest body rather than as query parameters, and the same
     * MsListBillsInfoResponse type is returned by both invoice-related bill queries.
     */
    @ApiOperation(value = "单据列表查询接口(支持分页)", notes = "", response = MsListBillsInfoResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    }, tags={ "Bills", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsListBillsInfoResponse.class) })
    @RequestMapping(value = "/bills/listBillsInfo",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsListBillsInfoResponse listBillsInfo(@ApiParam(value = "parameter" ,required=true )  @RequestBody MsListBillsInfoRequest request);


    /**
     * Returns a page of invoices, with bussinessType in the path choosing the private or public
     * view, e.g. /bills/listInvoiceInfo/1. Its body type matches invoiceExport, so any filter that
     * works here can be passed unchanged to the export.
     */
    @ApiOperation(value = "获取发票分页数据", notes = "", response = MsPimInvoiceGetPageResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    }, tags={ "Bills", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceGetPageResponse.class) })
    @RequestMapping(value = "/bills/listInvoiceInfo/{bussinessType}",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsPimInvoiceGetPageResponse listInvoiceInfo(@ApiParam(value = "对私对公发票",required=true) @PathVariable("bussinessType") Integer bussinessType, @ApiParam(value = "parameter" ,required=true )  @RequestBody MsPimInvoiceGetPageRequest request);


    /**
     * Documented as receiving bill data pushed from image capture. The body is a JSON array of
     * MsBillInfo rather than a single object, so one call can carry several bills, all scoped to
     * the group id taken from the path; its 200 response is documented as the returned object.
     */
    @ApiOperation(value = "接收影像采集推送的单据信息", notes = "", response = MsPimInvoiceResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    }, tags={ "Bills", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "返回对象", response = MsPimInvoiceResponse.class) })
    @RequestMapping(value = "/bills/open/addBillInfo/{groupId}",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsPimInvoiceResponse openAddBillInfo(@ApiParam(value = "集团id",required=true) @PathVariable("groupId") Long groupId, @ApiParam(value = "request" ,required=true )  @RequestBody List<MsBillInfo> requestList);


    /**
     * The external counterpart of deleteBillInfo under the /bills/open prefix; it identifies the
     * bill through an MsBillInfoRequest body rather than the MsDeleteBillInfoRequest used
     * internally.
     */
    @ApiOperation(value = "外部删除单据", notes = "", response = MsPimInvoiceResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    }, tags={ "Bills", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceResponse.class) })
    @RequestMapping(value = "/bills/open/deleteBillInfo",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsPimInvoiceResponse openDeleteBill(@ApiParam(value = "parameter" ,required=true )  @RequestBody MsBillInfoRequest request);


    /**
     * Documented as viewing the details of a private bill. The bill is selected from the
     * MsPrivateBillDetailsInfoRequest body, and the result uses a private-specific response type
     * rather than the public one returned by publicBillDetailsInfo.
     */
    @ApiOperation(value = "对私单据维度查看详情接口", notes = "", response = MsPrivateBillDetailsInfoResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    }, tags={ "Bills", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPrivateBillDetailsInfoResponse.class) })
    @RequestMapping(value = "/bills/private/billDetailsInfo",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsPrivateBillDetailsInfoResponse privateBillDetailsInfo(@ApiParam(value = "parameter" ,required=true )  @RequestBody MsPrivateBillDetailsInfoRequest request);


    /**
     * Lists bills linked to a private invoice and returns MsListBillsInfoResponse, the same type
     * as listBillsInfo, so callers can reuse one result handler for both.
     */
    @ApiOperation(value = "对私发票下关联的单据查询接口", notes = "", response = MsListBillsInfoResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    }, tags={ "Bills", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsListBillsInfoResponse.class) })
    @RequestMapping(value = "/bills/private/invoiceReleBills",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsListBillsInfoResponse privateInvoiceReleBills(@ApiParam(value = "parameter" ,required=true )  @RequestBody MsPrivateInvoiceReleBillsRequest request);


    /**
     * Public counterpart of privateBillDetailsInfo, with its own request and response types under
     * /bills/public; the two detail shapes are separate models and are not interchangeable.
     */
    @ApiOperation(value = "对公单据维度查看接口", notes = "", response = MsPublicBillDetailsInfoResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    }, tags={ "Bills", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPublicBillDetailsInfoResponse.class) })
    @RequestMapping(value = "/bills/public/billDetailsInfo",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsPublicBillDetailsInfoResponse publicBillDetailsInfo(@ApiParam(value = "parameter" ,required=true )  @RequestBody MsPublicBillDetailsInfoRequest request);


    /**
     * Lists bills linked to a public invoice; apart from the path and request type it matches
     * privateInvoiceReleBills, returning the shared MsListBillsInfoResponse.
     */
    @ApiOperation(value = "对公发票下关联的单据查询接口", notes = "", response = MsListBillsInfoResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    }, tags={ "Bills", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsListBillsInfoResponse.class) })
    @RequestMapping(value = "/bills/public/invoiceReleBills",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsListBillsInfoResponse publicInvoiceReleBills(@ApiParam(value = "parameter" ,required=true )  @RequestBody MsPublicInvoiceReleBillsRequest request);


    /**
     * Documented as assembling report data from an MsReportCreateRequest body. It returns the
     * generic MsPimInvoiceResponse, so any report content comes back inside that object rather
     * than as a dedicated report type.
     */
    @ApiOperation(value = "组装报表数据", notes = "", response = MsPimInvoiceResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    }, tags={ "Bills", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceResponse.class) })
    @RequestMapping(value = "/bills/reportCreate",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsPimInvoiceResponse reportCreate(@ApiParam(value = "parameter" ,required=true )  @RequestBody MsReportCreateRequest request);


    /**
     * Documented as saving a public bill. It is separate from addBillInfo, which links bills under
     * an invoice: this takes an MsSaveBillInfoRequest and returns only the generic
     * MsPimInvoiceResponse.
     */
    @ApiOperation(value = "对公单据保存", notes = "", response = MsPimInvoiceResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    }, tags={ "Bills", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceResponse.class) })
    @RequestMapping(value = "/bills/public/saveBillInfo",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsPimInvoiceResponse saveBillInfo(@ApiParam(value = "parameter" ,required=true )  @RequestBody MsSaveBillInfoRequest request);

}
