/*
 * Declares the HTTP contract for customs payment forms and customs declarations as a
 * Spring-annotated interface, with Swagger metadata for the generated documentation. Every
 * operation is a POST that reads one JSON body into its request type and produces JSON. Each
 * operation lists both the X-Access-Token and X-Operation-Token authorizations. The list, count
 * and export operations share MsSearchCustomsPaymentFormRequest, so a caller can send one filter
 * object to all three. The two page queries at the end each have their own request and response
 * pair.
 */
package com.calnelor.phoenix.pim.client.api;

import com.calnelor.phoenix.pim.client.model.MsCustomsPageResponse;
import com.calnelor.phoenix.pim.client.model.MsCustomsPaymentFormResponse;
import com.calnelor.phoenix.pim.client.model.MsCustomsPaymentFormSubmitUpdateRequest;
import com.calnelor.phoenix.pim.client.model.MsGetAuthTabsResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceCoveringWarrantPageRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceCoveringWarrantPageResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceCustomsPageRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceCustomsPageResponse;
import com.calnelor.phoenix.pim.client.model.MsSearchCustomsPaymentFormRequest;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;
import io.swagger.annotations.Authorization;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Api(value = "customs", description = "the customs API")
public interface CustomsApi {

    @ApiOperation(value = "海关缴款书列表查询", notes = "", response = MsCustomsPaymentFormResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    }, tags={ "CustomsRequest", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "response", response = MsCustomsPaymentFormResponse.class) })
    @RequestMapping(value = "/customs/customsPaymentForm/list",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsCustomsPaymentFormResponse customsPaymentFormList(@ApiParam(value = "request" ,required=true )  @RequestBody MsSearchCustomsPaymentFormRequest request);


    /**
     * Count takes the same search request type as list, so one filter object can be sent to both.
     * Its result comes back as MsGetAuthTabsResponse rather than as a type of its own.
     */
    @ApiOperation(value = "海关缴款书列表count", notes = "", response = MsGetAuthTabsResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    }, tags={ "CustomsRequest", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "response", response = MsGetAuthTabsResponse.class) })
    @RequestMapping(value = "/customs/customsPaymentForm/count",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsGetAuthTabsResponse customsPaymentFormCount(@ApiParam(value = "request" ,required=true )  @RequestBody MsSearchCustomsPaymentFormRequest request);


    /**
     * Update takes its own submit-update request type instead of the search type. It answers with
     * MsCustomsPageResponse, the same type that export returns.
     */
    @ApiOperation(value = "海关缴款书修改", notes = "", response = MsCustomsPageResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    }, tags={ "CustomsRequest", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "response", response = MsCustomsPageResponse.class) })
    @RequestMapping(value = "/customs/customsPaymentForm/update",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsCustomsPageResponse customsPaymentUpdate(@ApiParam(value = "request" ,required=true )  @RequestBody MsCustomsPaymentFormSubmitUpdateRequest request);



    /**
     * Export has its own path but reuses the search request type of list and count, so the filter
     * that selects rows for listing can also select rows for export.
     */
    @ApiOperation(value = "海关缴款书修改", notes = "", response = MsCustomsPageResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    }, tags={ "CustomsRequest", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "response", response = MsCustomsPageResponse.class) })
    @RequestMapping(value = "/customs/customsPaymentForm/export",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsCustomsPageResponse customsPaymentExport(@ApiParam(value = "request" ,required=true )  @RequestBody MsSearchCustomsPaymentFormRequest request);


    /**
     * The request and response types here belong only to this operation, so changing them does not
     * touch the payment-form endpoints above.
     */
    @ApiOperation(value = "获取缴款书分页数据", notes = "", response = MsPimInvoiceCoveringWarrantPageResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    }, tags={ "CustomsRequest", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceCoveringWarrantPageResponse.class) })
    @RequestMapping(value = "/customs/getPimInvoiceCoveringWarrantPage",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsPimInvoiceCoveringWarrantPageResponse getPimInvoiceCoveringWarrantPage(@ApiParam(value = "parameter" ,required=true )  @RequestBody MsPimInvoiceCoveringWarrantPageRequest request);


    /**
     * Customs-declaration page query, shaped like the covering-warrant query above but routed to
     * its own path with its own model pair.
     */
    @ApiOperation(value = "获取报关单分页数据", notes = "", response = MsPimInvoiceCustomsPageResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    }, tags={ "CustomsRequest", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceCustomsPageResponse.class) })
    @RequestMapping(value = "/customs/getPimInvoiceCustomsPage",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsPimInvoiceCustomsPageResponse getPimInvoiceCustomsPage(@ApiParam(value = "parameter" ,required=true )  @RequestBody MsPimInvoiceCustomsPageRequest request);

}
