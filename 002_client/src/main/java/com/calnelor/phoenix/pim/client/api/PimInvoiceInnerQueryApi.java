/*
 * Defines one tenant-scoped lookup: a POST to /{tenant-id}/invoices whose JSON body is an
 * MsGetPimInvoiceByIdsRequest, answered with a PimFullFieldResponse.
 */
package com.calnelor.phoenix.pim.client.api;

import com.calnelor.phoenix.pim.client.model.MsGetPimInvoiceByIdsRequest;
import com.calnelor.phoenix.pim.client.model.PimFullFieldResponse;

import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;
import io.swagger.annotations.Authorization;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

public interface PimInvoiceInnerQueryApi {

  /**
   * 获取发票数据
   * 
   * @param tenantId   (required)
   * @param request   (required)
   * @return PimFullFieldResponse
   */
  @RequestMapping(value = "/{tenant-id}/invoices", produces = "application/json", method = RequestMethod.POST)

  @ApiOperation(
      value = "获取发票数据", 
      notes = "", 
      tags = {"PimInvoiceQuery"},
      response = PimFullFieldResponse.class, 
      authorizations = {
          @Authorization(value = "X-Access-Token"),
          @Authorization(value = "X-Operation-Token")})
  @ApiResponses(value = {
      @ApiResponse(code = 200, message = "OK", response = PimFullFieldResponse.class)})
  PimFullFieldResponse getInvoiceByIds(
      @ApiParam(value = "租户id", required = true) @PathVariable("tenant-id") Long tenantId,
      @ApiParam(value = "request", required = true) @RequestBody MsGetPimInvoiceByIdsRequest request);
  
}
