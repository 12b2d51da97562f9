/*
 * Declares a single POST endpoint that fuzzy-searches seller company names, taking a
 * SellerCompanyRequest body and returning the matches in a SellerCompanyResponse.
 */
package com.calnelor.phoenix.pim.client.api;

import com.calnelor.phoenix.pim.client.model.SellerCompanyRequest;
import com.calnelor.phoenix.pim.client.model.SellerCompanyResponse;

import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;
import io.swagger.annotations.Authorization;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

public interface PimSellerCommonApi {

    /**
     * The path is /pimCommon/searchSellerCompany while the method is named listCompanyName, so
     * search by path, not by method name, when tracing calls.
     */
    @ApiOperation(value = "模糊查询销方公司名称", notes = "", response = SellerCompanyResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    }, tags={ "PimCommon", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = SellerCompanyResponse.class) 
    })
    @RequestMapping(value = "/pimCommon/searchSellerCompany",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    SellerCompanyResponse listCompanyName(@ApiParam(value = "request" ,required=true )  @RequestBody SellerCompanyRequest request);
  

}
