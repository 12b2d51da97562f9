/*
 * Declares the contract for invoice line items: export, count and several list queries. All are
 * POST operations that take one JSON body and return JSON, documented under the Detail tag with
 * the two token authorizations. Count and the plain list share MsDetailListRequest, so one filter
 * can yield both a total and a page of items. Two further list variants narrow by invoice, one
 * taking MsDetailListInvoiceIdsRequest and the other MsDetailListInvoiceRequest.
 */
package com.calnelor.phoenix.pim.client.api;

import com.calnelor.phoenix.pim.client.model.MsDetailListInvoiceIdsRequest;
import com.calnelor.phoenix.pim.client.model.MsDetailListInvoiceRequest;
import com.calnelor.phoenix.pim.client.model.MsDetailListRequest;
import com.calnelor.phoenix.pim.client.model.MsDetailListResponse;
import com.calnelor.phoenix.pim.client.model.MsExportDetailRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;
import io.swagger.annotations.Authorization;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Api(value = "detail", description = "the detail API")
public interface DetailApi {

    /**
     * Export has its own request type, MsExportDetailRequest, and returns the generic
     * MsPimInvoiceResponse rather than a list type.
     */
    @ApiOperation(value = "导出明细", notes = "", response = MsPimInvoiceResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    }, tags={ "Detail", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceResponse.class) })
    @RequestMapping(value = "/detail/export",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsPimInvoiceResponse exportDetail(@ApiParam(value = "parameter" ,required=true )  @RequestBody MsExportDetailRequest request);


    /**
     * Count returns MsPimInvoiceResponse, while list returns MsDetailListResponse for the
     * identical request type. A change to the filter fields therefore affects both operations.
     */
    @ApiOperation(value = "发票明细总数", notes = "", response = MsPimInvoiceResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    }, tags={ "Detail", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceResponse.class) })
    @RequestMapping(value = "/detail/count",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsPimInvoiceResponse getDetailCount(@ApiParam(value = "parameter" ,required=true )  @RequestBody MsDetailListRequest request);


    @ApiOperation(value = "发票明细列表", notes = "", response = MsDetailListResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    }, tags={ "Detail", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsDetailListResponse.class) })
    @RequestMapping(value = "/detail/list",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsDetailListResponse getDetailList(@ApiParam(value = "parameter" ,required=true )  @RequestBody MsDetailListRequest request);

    /**
     * This method and the next share the name getDetailListInvoiceId and differ only by parameter
     * type. Java picks the overload from the static type of the argument: an
     * MsDetailListInvoiceIdsRequest goes to /detail/list/invoiceIds, and an
     * MsDetailListInvoiceRequest goes to /detail/list/invoiceId. Renaming or retyping either
     * request class changes which route a call reaches.
     */
    @ApiOperation(value = "发票明细列表", notes = "", response = MsDetailListResponse.class, authorizations = {
            @Authorization(value = "X-Access-Token"),
            @Authorization(value = "X-Operation-Token")
    }, tags={ "Detail", })
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "OK", response = MsDetailListResponse.class) })
    @RequestMapping(value = "/detail/list/invoiceIds",
            produces = { "application/json" }, 
            method = RequestMethod.POST)
    MsDetailListResponse getDetailListInvoiceId(@ApiParam(value = "parameter" ,required=true )  @RequestBody MsDetailListInvoiceIdsRequest request);

    /**
     * This is the singular-path overload. The two paths differ only by a trailing s, so check the
     * path, not just the method name, when tracing which handler served a call.
     */
    @ApiOperation(value = "发票明细列表", notes = "", response = MsDetailListResponse.class, authorizations = {
            @Authorization(value = "X-Access-Token"),
            @Authorization(value = "X-Operation-Token")
    }, tags={ "Detail", })
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "OK", response = MsDetailListResponse.class) })
    @RequestMapping(value = "/detail/list/invoiceId",
            produces = { "application/json" }, 
            method = RequestMethod.POST)
    MsDetailListResponse getDetailListInvoiceId(@ApiParam(value = "parameter" ,required=true )  @RequestBody MsDetailListInvoiceRequest request);

}
