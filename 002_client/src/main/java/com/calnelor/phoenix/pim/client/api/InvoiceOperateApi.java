/*
 * Declares operations for invoice image return and logistics tracking. Each is a POST that reads
 * an InvoiceOperateDTO from the JSON body and returns the generic MSResponse. The pre-check and
 * the return share that body type, so a caller can build one DTO and send it first to the check
 * and then to the return. Nothing in the interface forces that order.
 */
package com.calnelor.phoenix.pim.client.api;

import com.calnelor.phoenix.pim.client.model.InvoiceOperateDTO;
import com.calnelor.phoenix.pim.client.model.MSResponse;

import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;
import io.swagger.annotations.Authorization;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

public interface InvoiceOperateApi {

    @ApiOperation(value = "发票影像退回前预检", notes = "", response = MSResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    }, tags={ "InvoiceOperate", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MSResponse.class) })
    @RequestMapping(value = "/invoiceOperate/invoiceImageBackCheck",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MSResponse invoiceImageBackCheck(@ApiParam(value = "parameter" ,required=true )  @RequestBody InvoiceOperateDTO request);
    

    @ApiOperation(value = "发票影像退回", notes = "", response = MSResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    }, tags={ "InvoiceOperate", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MSResponse.class) })
    @RequestMapping(value = "/invoiceOperate/invoiceImageBack",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MSResponse invoiceImageBack(@ApiParam(value = "parameter" ,required=true )  @RequestBody InvoiceOperateDTO request);
    

    /**
     * Tracking reuses InvoiceOperateDTO and MSResponse, so its request and reply need no types of
     * their own.
     */
    @ApiOperation(value = "查询发票的物流轨迹", notes = "", response = MSResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    }, tags={ "InvoiceOperate", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MSResponse.class) })
    @RequestMapping(value = "/invoiceOperate/track",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MSResponse invoiceTrack(@ApiParam(value = "parameter" ,required=true )  @RequestBody InvoiceOperateDTO request);

}
