/*
 * Exposes two operations-support endpoints over invoices that share one filter request type. One
 * queries matching invoices into an MsOpsInvoiceQueryListResponse; the other triggers a resend and
 * reports through MsPimInvoiceResponse. Because both accept MsOpsInvoiceFiltersConditionRequest, a
 * filter body built for a query can be posted unchanged to the resend path.
 */
package com.calnelor.phoenix.pim.client.api;

import com.calnelor.phoenix.pim.client.model.MsOpsInvoiceFiltersConditionRequest;
import com.calnelor.phoenix.pim.client.model.MsOpsInvoiceQueryListResponse;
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

@Api(value = "opsInvoice", description = "the opsInvoice API")
public interface OpsInvoiceApi {

  
  /**
   * 针对运维获取发票数据
   * @param request
   */
  @RequestMapping(value = "/opsInvoice/opsInvoiceQuery", produces = "application/json",method = RequestMethod.POST)
  
  @ApiOperation(value = "针对运维获取发票数据", notes = "", 
    tags = {"OpsInvoice"}, 
    response = MsOpsInvoiceQueryListResponse.class,
    authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")})
    @ApiResponses(value = { 
          @ApiResponse(code = 200, message = "OK", response = MsOpsInvoiceQueryListResponse.class)
       })
  MsOpsInvoiceQueryListResponse opsInvoiceQuery(@ApiParam(value = "parameter", required = true ) @RequestBody MsOpsInvoiceFiltersConditionRequest request);

    
  /**
   * 数据重新下发
   * 
   * @param request
   */
  @RequestMapping(value = "/opsInvoice/opsInvoiceResend", produces = "application/json",method = RequestMethod.POST)
  
  @ApiOperation(value = "数据重新下发", notes = "",
    tags = {"OpsInvoice"},  
    response = MsPimInvoiceResponse.class,
    authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    })
  @ApiResponses(value = { 
      @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceResponse.class)
   })
   MsPimInvoiceResponse opsInvoiceResend(@ApiParam(value = "parameter", required = true ) @RequestBody MsOpsInvoiceFiltersConditionRequest request);

    
}
