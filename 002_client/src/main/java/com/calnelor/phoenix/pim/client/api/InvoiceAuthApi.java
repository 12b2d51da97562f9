/*
 * Declares the invoice authentication contract as POST operations that each take one JSON body and
 * return JSON, documented with the two token authorizations. Query, statistics and
 * countInvoiceByPurchaserTaxNo all take PimInvoiceAuthSearchRequest. One search object can
 * therefore fetch a page, an amount aggregation and a count per purchaser tax number over the same
 * filter. Detail lookup and update take their own request types.
 */
package com.calnelor.phoenix.pim.client.api;

import com.calnelor.phoenix.pim.client.model.MsInvoiceAmountAggregationResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetByNoRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageResponse;
import com.calnelor.phoenix.pim.client.model.PimInvoiceAuthAggregationResponse;
import com.calnelor.phoenix.pim.client.model.PimInvoiceAuthSearchRequest;
import com.calnelor.phoenix.pim.client.model.PimInvoiceAuthUpdateRequest;
import com.calnelor.phoenix.pim.client.model.PimInvoiceAuthUpdateResponse;
import com.calnelor.phoenix.pim.client.model.PimInvoiceCountResponse;
import com.calnelor.phoenix.pim.client.model.PimInvoiceGetDetailResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;
import io.swagger.annotations.Authorization;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Api(value = "InvoiceAuth", description = "the InvoiceAuth API")
public interface InvoiceAuthApi {

    /**
     * Paged search, returning MsPimInvoiceGetPageResponse; no other operation in this interface
     * returns that type.
     */
    @ApiOperation(value = "获取发票分页数据", notes = "", response = MsPimInvoiceGetPageResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    }, tags={ "InvoiceAuth", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceGetPageResponse.class) })
    @RequestMapping(value = "/invoice/auth/query",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsPimInvoiceGetPageResponse query(@ApiParam(value = "parameter" ,required=true )  @RequestBody PimInvoiceAuthSearchRequest request);


    /**
     * Looks up one invoice together with its line items from an MsPimInvoiceGetByNoRequest, which
     * is separate from the search request that query uses.
     */
    @ApiOperation(value = "获取发票信息及发票明细数据", notes = "", response = PimInvoiceGetDetailResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    }, tags={ "InvoiceAuth", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = PimInvoiceGetDetailResponse.class) })
    @RequestMapping(value = "/invoice/auth/detail",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    PimInvoiceGetDetailResponse getInvoiceDetail(@ApiParam(value = "parameter" ,required=true )  @RequestBody MsPimInvoiceGetByNoRequest request);


    /**
     * Aggregates amounts over the same filter type as query. Callers receive the Java return type,
     * PimInvoiceAuthAggregationResponse. The response class named in the Swagger annotations only
     * shapes the generated documentation.
     */
    @ApiOperation(value = "根据查询条件汇总发票金额", notes = "", response = MsInvoiceAmountAggregationResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    }, tags={ "InvoiceAuth", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsInvoiceAmountAggregationResponse.class) })
    @RequestMapping(value = "/invoice/auth/statistics",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    PimInvoiceAuthAggregationResponse statistics(@ApiParam(value = "parameter" ,required=true )  @RequestBody PimInvoiceAuthSearchRequest request);


    /**
     * Groups invoices by purchaser tax number using the same search type. Any filter field added
     * to PimInvoiceAuthSearchRequest therefore reaches all three search-based operations.
     */
    @ApiOperation(value = "查询发票基于购方税号分组", notes = "", response = PimInvoiceCountResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    }, tags={ "InvoiceAuth", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = PimInvoiceCountResponse.class) })
    @RequestMapping(value = "/invoice/auth/countInvoiceByPurchaserTaxNo",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    PimInvoiceCountResponse countInvoiceByPurchaserTaxNo(@ApiParam(value = "parameter" ,required=true )  @RequestBody PimInvoiceAuthSearchRequest request);


    /**
     * Bulk update keyed by the invoice ids or invoice number-and-code sets carried in
     * PimInvoiceAuthUpdateRequest. Which key applies is decided by the implementation, not by this
     * signature.
     */
    @ApiOperation(value = "根据发票id或者发票号码代码集合更新数据", notes = "", response = PimInvoiceAuthUpdateResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    }, tags={ "InvoiceAuth", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = PimInvoiceAuthUpdateResponse.class) })
    @RequestMapping(value = "/invoice/auth/update",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    PimInvoiceAuthUpdateResponse update(@ApiParam(value = "parameter" ,required=true )  @RequestBody PimInvoiceAuthUpdateRequest request);

}
