/*
 * Declares one HTTP endpoint: a POST to /invoice-transfer that reads an InvoiceTransferRequest
 * from the JSON body and answers with an MSResponse written as JSON.
 */
package com.calnelor.phoenix.pim.client.api;

import com.calnelor.phoenix.pim.client.model.InvoiceTransferRequest;
import com.calnelor.phoenix.pim.client.model.MSResponse;

import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;
import io.swagger.annotations.Authorization;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

public interface InvoiceTransferApi {

    /**
     * 发票迁移
     * 
     * @param request
     */
    @RequestMapping(value = "/invoice-transfer", produces = "application/json", method = RequestMethod.POST)

    @ApiOperation(value = "发票迁移", notes = "", tags = {
            "InvoiceOperate",}, response = MSResponse.class, authorizations = {
            @Authorization(value = "X-Access-Token"),
            @Authorization(value = "X-Operation-Token")})
    @ApiResponses(value = {
        @ApiResponse(code = 200, message = "OK", response = MSResponse.class)})
    MSResponse invoiceTransfer(@ApiParam(value = "request", required = true) @RequestBody InvoiceTransferRequest request);

}
