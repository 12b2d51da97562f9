/*
 * Defines the HTTP contract for offline-selection invoice work: a paged query and an export, both
 * POST endpoints under /offlineAuth that take a JSON body and return JSON. The query returns an
 * MsPimInvoiceGetPageResponse. The export returns the general MsPimInvoiceResponse rather than a
 * file stream, so any export output has to travel inside that response object. The interface sets
 * no path prefix, so both paths sit directly under the application's context path and must not
 * clash with other mappings there.
 */
package com.calnelor.phoenix.pim.client.api;

import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceResponse;
import com.calnelor.phoenix.pim.client.model.OfflineAuthInvoiceExportRequest;

import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;
import io.swagger.annotations.Authorization;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

public interface OfflineAuthPageApi {
  
      /**
       * 发票查询(离线勾选)
       * @param request
       */
      @RequestMapping(value = "/offlineAuth/getPage", 
          produces = "application/json",
          method = RequestMethod.POST)
          
      @ApiOperation(value = "发票查询(离线勾选)", notes = "", tags={ "OfflineAuthPageApi" },
        response = MsPimInvoiceGetPageResponse.class, 
        authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
        }
         )
      @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceGetPageResponse.class) })
      MsPimInvoiceGetPageResponse offlineAuthGetPage(
          @ApiParam(value = "parameter", required = true ) @RequestBody MsPimInvoiceGetPageRequest request
          );
      
  

      /**
       * 发票导出(离线勾选)
       * 发票导出(离线勾选)
       * @param request
       */
      @RequestMapping(value = "/offlineAuth/invoiceExport", 
          produces = "application/json",
          method = RequestMethod.POST)  
          
      @ApiOperation(value = "发票导出(离线勾选)", notes = "发票导出(离线勾选)", tags={ "OfflineAuthPageApi" },
        response = MsPimInvoiceResponse.class, 
        authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
        }
         )
      @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceResponse.class) })
      MsPimInvoiceResponse  offlineAuthInvoiceExport(
          @ApiParam(value = "request", required = true ) @RequestBody OfflineAuthInvoiceExportRequest request
          );
      
      
}
