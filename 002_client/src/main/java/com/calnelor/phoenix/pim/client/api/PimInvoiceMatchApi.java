/*
 * Declares the invoice matching contract: four POST endpoints under /pimInvoiceMatch that update
 * match data or match status in bulk. Each reads its own request type from the JSON body, and all
 * of them answer with MsPimInvoiceResponse. Because the response type is shared, a caller reads
 * the outcome of any of the four from the fields of that one class. The endpoints differ in scope:
 * invoice-level match information, invoice line items, match status in batch, and match status
 * keyed by invoice ids.
 */
package com.calnelor.phoenix.pim.client.api;

import com.calnelor.phoenix.pim.client.model.MsBatchUpdateInvoiceItemMatchStatusRequest;
import com.calnelor.phoenix.pim.client.model.MsBatchUpdateMatchInvoiceRequest;
import com.calnelor.phoenix.pim.client.model.MsBatchUpdateMatchStatusRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceResponse;
import com.calnelor.phoenix.pim.client.model.MsUpdateInvoiceMatchStatusRequest;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;
import io.swagger.annotations.Authorization;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Api(value = "pimInvoiceMatch", description = "the pimInvoiceMatch API")
public interface PimInvoiceMatchApi {


	/**
	 * openpai批量更新发票配单信息
	 *
	 * @param request (required)
	 * @return MsPimInvoiceResponse
	 */
	@RequestMapping(value = "/pimInvoiceMatch/batchUpdateMatchInvoice",
			produces = {"application/json"},
			method = RequestMethod.POST)

	@ApiOperation(value = "openpai批量更新发票配单信息", notes = "", tags = {"PimInvoiceMatch"}, response = MsPimInvoiceResponse.class, authorizations = {
			@Authorization(value = "X-Access-Token"),
			@Authorization(value = "X-Operation-Token")})
	@ApiResponses(value = {
			@ApiResponse(code = 200, message = "OK", response = MsPimInvoiceResponse.class)})
	MsPimInvoiceResponse batchUpdateMatchInvoice(
			@ApiParam(value = "request", required = true) @RequestBody MsBatchUpdateMatchInvoiceRequest request);



  /**
   * 批量更新发票明细匹配状态
   * 
   * @param request (required)
   * @return MsPimInvoiceResponse
   */
  @RequestMapping(value = "/pimInvoiceMatch/batchUpdateInvoiceItemMatchStatus", 
      produces = {"application/json"},
      method = RequestMethod.POST)
      
  @ApiOperation(value = "批量更新发票明细匹配状态", notes = "", tags = {"PimInvoiceMatch"}, response = MsPimInvoiceResponse.class, authorizations = {
      @Authorization(value = "X-Access-Token"),
      @Authorization(value = "X-Operation-Token")})
  @ApiResponses(value = { 
      @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceResponse.class)})
  MsPimInvoiceResponse batchUpdateInvoiceItemMatchStatus(
      @ApiParam(value = "request", required = true) @RequestBody MsBatchUpdateInvoiceItemMatchStatusRequest request);
  

  /**
   * 批量更新发票配单状态
   * 
   * @param request (required)
   * @return MsPimInvoiceResponse
   */
  @RequestMapping(value = "/pimInvoiceMatch/batchUpdateMatchStatus", 
      produces = {"application/json"},
      method = RequestMethod.POST)
      
  @ApiOperation(value = "批量更新发票配单状态", notes = "", tags = {"PimInvoiceMatch"}, response = MsPimInvoiceResponse.class, authorizations = {
      @Authorization(value = "X-Access-Token"),
      @Authorization(value = "X-Operation-Token")})
  @ApiResponses(value = { 
      @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceResponse.class)})
  MsPimInvoiceResponse batchUpdateMatchStatus(
      @ApiParam(value = "request", required = true) @RequestBody MsBatchUpdateMatchStatusRequest request);
  

  /**
   * 进项配单 根据发票批量更新配单状态
   * 
   * @param request (required)
   * @return MsPimInvoiceResponse
   */
  @RequestMapping(value = "/pimInvoiceMatch/updateMatchStatusByInvoiceIds", 
      produces = {"application/json"},
      method = RequestMethod.POST)
      
  @ApiOperation(value = "进项配单 根据发票批量更新配单状态", notes = "", tags = {"PimInvoiceMatch"}, response = MsPimInvoiceResponse.class, authorizations = {
      @Authorization(value = "X-Access-Token"),
      @Authorization(value = "X-Operation-Token")})
  @ApiResponses(value = { 
      @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceResponse.class)})
  MsPimInvoiceResponse updateMatchStatusByInvoiceIds(
      @ApiParam(value = "request", required = true) @RequestBody MsUpdateInvoiceMatchStatusRequest request);
  
  
  
}
