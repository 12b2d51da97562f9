/*
 * Declares the HTTP contract for syncing invoice records from several sources into the main
 * invoice record: the national-tax ledger (auth), image recognition, seller-side direct, extract
 * and manual records, and national-tax verification. Each sync method takes one typed JSON body
 * and returns the shared MsPimInvoiceSyncResponse, so callers handle every source's outcome the
 * same way. Each Swagger description also names a request/reply queue pair, so the same sync is
 * documented for message-queue use. triggerSyncMakeUp is the one method without input and is
 * documented as triggering sync compensation.
 */
package com.calnelor.phoenix.pim.client.api;

import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncAuthRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncRecognizeRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerDirectRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerExtractRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerManualRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncVerifyRequest;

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
 * The value and description only group these operations in generated Swagger docs; routing comes
 * from each method's RequestMapping path, all of which sit under /pimInvoiceSynchronize.
 */
@Api(value = "pimInvoiceSynchronize", description = "the pimInvoiceSynchronize API")
public interface PimInvoiceSynchronizeApi {

    /**
     * Syncs a national-tax ledger record into the main record. The two Authorization entries tell
     * doc readers that both X-Access-Token and X-Operation-Token apply; Swagger annotations
     * describe the check but do not perform it.
     */
    @ApiOperation(value = "国税底账档同步主档（MQ请求|回复:pim.req|resp.auth.queue）", notes = "", response = MsPimInvoiceSyncResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    }, tags={ "PimInvoiceSynchronize", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceSyncResponse.class) 
    })
    @RequestMapping(value = "/pimInvoiceSynchronize/auth",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsPimInvoiceSyncResponse auth(@ApiParam(value = "request" ,required=true )  @RequestBody MsPimInvoiceSyncAuthRequest request);
  

    /**
     * Syncs an image-recognition record. The path and request type differ from auth, but the
     * response type is the same, so one handler for MsPimInvoiceSyncResponse covers both.
     */
    @ApiOperation(value = "影像识别档同步主档（MQ请求|回复:pim.req|resp.recognize.queue）", notes = "", response = MsPimInvoiceSyncResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    }, tags={ "PimInvoiceSynchronize", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceSyncResponse.class) 
    })
    @RequestMapping(value = "/pimInvoiceSynchronize/recognize",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsPimInvoiceSyncResponse recognize(@ApiParam(value = "request" ,required=true )  @RequestBody MsPimInvoiceSyncRecognizeRequest request);
  

    /**
     * Seller-side direct-connection records use their own request type, which keeps them apart
     * from the extract and manual seller variants below even though all three share one response
     * type.
     */
    @ApiOperation(value = "销方协同直连档同步主档（MQ请求|回复:pim.req|resp.sellerDirect.queue）", notes = "", response = MsPimInvoiceSyncResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    }, tags={ "PimInvoiceSynchronize", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceSyncResponse.class) 
    })
    @RequestMapping(value = "/pimInvoiceSynchronize/sellerDirect",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsPimInvoiceSyncResponse sellerDirect(@ApiParam(value = "request" ,required=true )  @RequestBody MsPimInvoiceSyncSellerDirectRequest request);
  

    /**
     * Seller-side extract records; the request body is required, so a POST with no body is
     * rejected before the implementation runs.
     */
    @ApiOperation(value = "销方协同抽取档同步主档（MQ请求|回复:pim.req|resp.sellerExtract.queue）", notes = "", response = MsPimInvoiceSyncResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    }, tags={ "PimInvoiceSynchronize", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceSyncResponse.class) 
    })
    @RequestMapping(value = "/pimInvoiceSynchronize/sellerExtract",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsPimInvoiceSyncResponse sellerExtract(@ApiParam(value = "request" ,required=true )  @RequestBody MsPimInvoiceSyncSellerExtractRequest request);
  

    /**
     * Seller-side manually entered records, with the same POST, JSON and shared-response contract
     * as the other seller variants.
     */
    @ApiOperation(value = "销方协同手工档同步主档（MQ请求|回复:pim.req|resp.sellerManual.queue）", notes = "", response = MsPimInvoiceSyncResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    }, tags={ "PimInvoiceSynchronize", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceSyncResponse.class) 
    })
    @RequestMapping(value = "/pimInvoiceSynchronize/sellerManual",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsPimInvoiceSyncResponse sellerManual(@ApiParam(value = "request" ,required=true )  @RequestBody MsPimInvoiceSyncSellerManualRequest request);
  

    /**
     * Declares no parameters, so the request carries no body and what gets resynced is left
     * entirely to the implementation.
     */
    @ApiOperation(value = "触发同步补偿", notes = "", response = MsPimInvoiceSyncResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    }, tags={ "PimInvoiceSynchronize", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceSyncResponse.class) 
    })
    @RequestMapping(value = "/pimInvoiceSynchronize/triggerSyncMakeUp",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsPimInvoiceSyncResponse triggerSyncMakeUp();
  

    /**
     * Syncs a national-tax verification record; the documented queue pair follows the same
     * pim.req/resp naming as the other sources.
     */
    @ApiOperation(value = "国税验真档同步主档（MQ请求|回复:pim.req|resp.verify.queue）", notes = "", response = MsPimInvoiceSyncResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    }, tags={ "PimInvoiceSynchronize", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceSyncResponse.class) 
    })
    @RequestMapping(value = "/pimInvoiceSynchronize/verify",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsPimInvoiceSyncResponse verify(@ApiParam(value = "request" ,required=true )  @RequestBody MsPimInvoiceSyncVerifyRequest request);
  

}
