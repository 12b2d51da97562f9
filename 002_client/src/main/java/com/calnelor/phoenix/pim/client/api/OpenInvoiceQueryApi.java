/*
 * Declares the external contract for querying invoice data. A single POST endpoint at
 * /open/listInvoice binds the JSON body to OpenInvoiceQueryRequest and returns
 * OpenInvoiceQueryResponse as JSON. The Swagger annotations document the endpoint and list two
 * header-token authorizations.
 */
package com.calnelor.phoenix.pim.client.api;

import com.calnelor.phoenix.pim.client.model.OpenInvoiceQueryRequest;
import com.calnelor.phoenix.pim.client.model.OpenInvoiceQueryResponse;

import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;
import io.swagger.annotations.Authorization;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * OpenInvoiceQueryApi: 发票信息查询接口，提供对于外部的API。
 */
public interface OpenInvoiceQueryApi {

    /**
     * Routing comes only from RequestMapping, so changing its path or method changes what callers
     * must send. The Swagger annotations just describe the operation and its 200 response for
     * documentation.
     */
    @ApiOperation(value = "根据条件查询发票数据", notes = "", response = OpenInvoiceQueryResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
     }, tags={ "OpenInvoiceQueryApi", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = OpenInvoiceQueryResponse.class) 
     })
    @RequestMapping(value = "/open/listInvoice",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
     OpenInvoiceQueryResponse listInvoice(@ApiParam(value = "request", required = true) @RequestBody OpenInvoiceQueryRequest request);

}
