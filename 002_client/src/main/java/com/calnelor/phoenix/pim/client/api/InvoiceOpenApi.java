/*
 * Declares the externally facing invoice operations: tagging a tax disposition, bulk custom-field
 * updates, business-status changes, deletion and line-item quantity totals. Each is a POST with
 * one JSON body that produces JSON, documented under OpenInvoice with the two token
 * authorizations. Four of the five return MsPimInvoiceResponse. The quantity total returns
 * InvoiceItemSumResponse and is the only operation whose body is validated.
 */
package com.calnelor.phoenix.pim.client.api;

import com.calnelor.phoenix.pim.client.model.InvoiceItemRequestDTO;
import com.calnelor.phoenix.pim.client.model.InvoiceItemSumResponse;
import com.calnelor.phoenix.pim.client.model.InvoiceOperateDTO;
import com.calnelor.phoenix.pim.client.model.MsAddTagTaxDispositionRequest;
import com.calnelor.phoenix.pim.client.model.MsBatchUpdateFieldRequest;
import com.calnelor.phoenix.pim.client.model.MsBusinessStatusChangeRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;
import io.swagger.annotations.Authorization;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Api(value = "invoiceOpen", description = "the invoiceOpen API")
public interface InvoiceOpenApi {

    /**
     * Adds a tax-disposition tag from an MsAddTagTaxDispositionRequest. Its ApiOperation label is
     * the same as businessStatusChange's, so in the generated documentation the two are told apart
     * by path and request type.
     */
    @ApiOperation(value = "业务状态变更(通用)", notes = "", response = MsPimInvoiceResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    }, tags={ "OpenInvoice", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "返回对象", response = MsPimInvoiceResponse.class) })
    @RequestMapping(value = "/invoiceOpen/addTagTaxDisposition",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsPimInvoiceResponse addTagTaxDisposition(@ApiParam(value = "request" ,required=true )  @RequestBody MsAddTagTaxDispositionRequest request);


    /**
     * Writes custom fields in one batch call. Its body type, MsBatchUpdateFieldRequest, is used by
     * no other operation here.
     */
    @ApiOperation(value = "批量更新自定义字段", notes = "", response = MsPimInvoiceResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    }, tags={ "OpenInvoice", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "返回对象", response = MsPimInvoiceResponse.class) })
    @RequestMapping(value = "/invoiceOpen/batchUpdateCustomField",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsPimInvoiceResponse batchUpdateCustomField(@ApiParam(value = "request" ,required=true )  @RequestBody MsBatchUpdateFieldRequest request);


    /**
     * General business-status change, taking MsBusinessStatusChangeRequest, even though
     * addTagTaxDisposition shares its documentation label.
     */
    @ApiOperation(value = "业务状态变更(通用)", notes = "", response = MsPimInvoiceResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    }, tags={ "OpenInvoice", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "返回对象", response = MsPimInvoiceResponse.class) })
    @RequestMapping(value = "/invoiceOpen/businessStatusChange",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsPimInvoiceResponse businessStatusChange(@ApiParam(value = "request" ,required=true )  @RequestBody MsBusinessStatusChangeRequest request);


    /**
     * Deletion takes InvoiceOperateDTO, the same body type used by the image-return and tracking
     * operations. A field added to that DTO is therefore visible to all of them.
     */
    @ApiOperation(value = "发票删除接口(对外)", notes = "", response = MsPimInvoiceResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    }, tags={ "OpenInvoice", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "返回对象", response = MsPimInvoiceResponse.class) })
    @RequestMapping(value = "/invoiceOpen/invoiceDelete",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsPimInvoiceResponse invoiceDelete(@ApiParam(value = "request" ,required=true )  @RequestBody InvoiceOperateDTO request);


    @ApiOperation(value = "发票明细商品统计(对外)", notes = "", response = MsPimInvoiceResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    }, tags={ "OpenInvoice", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "返回对象", response = MsPimInvoiceResponse.class) })
    @RequestMapping(value = "/invoiceOpen/itemCargo/sumQuantity",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    InvoiceItemSumResponse itemCargoSumQuantity(@Validated @ApiParam(value = "request" ,required=true )  @RequestBody InvoiceItemRequestDTO request);

}
