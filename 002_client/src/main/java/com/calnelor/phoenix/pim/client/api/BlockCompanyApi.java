/*
 * Declares three POST endpoints under /blockcompany for looking up risk suppliers. Each takes an
 * MsPimBlockCompanyRequest JSON body and returns an MsPimBlockCompanyResponse, so listing,
 * searching and counting differ only by path. The interface holds no state and sets no call order.
 */
package com.calnelor.phoenix.pim.client.api;

import com.calnelor.phoenix.pim.client.model.MsPimBlockCompanyRequest;
import com.calnelor.phoenix.pim.client.model.MsPimBlockCompanyResponse;

import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;
import io.swagger.annotations.Authorization;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

public interface BlockCompanyApi {

    /**
     * Documented as listing the risk suppliers belonging to a tenant; the tenant id travels in the
     * request body, not the path.
     */
    @ApiOperation(value = "根据租户Id查询其属风险供应商", notes = "", response = MsPimBlockCompanyResponse.class, authorizations = {
            @Authorization(value = "X-Access-Token"),
            @Authorization(value = "X-Operation-Token")
    }, tags = {"BlockCompany",})
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "OK", response = MsPimBlockCompanyResponse.class)})
    @RequestMapping(value = "/blockcompany/list",
            produces = {"application/json"},
            method = RequestMethod.POST)
    MsPimBlockCompanyResponse listBlockCompanyInfo(@ApiParam(value = "request", required = true) @RequestBody MsPimBlockCompanyRequest request);


    /**
     * Documented as querying by tenant id plus supplier details, using the same request type as
     * the list endpoint, so the search criteria are optional fields of that shared body.
     */
    @ApiOperation(value = "根据租户Id以及风险供应商信息进行查询", notes = "", response = MsPimBlockCompanyResponse.class, authorizations = {
            @Authorization(value = "X-Access-Token"),
            @Authorization(value = "X-Operation-Token")
    }, tags = {"BlockCompany",})
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "OK", response = MsPimBlockCompanyResponse.class)})
    @RequestMapping(value = "/blockcompany/search",
            produces = {"application/json"},
            method = RequestMethod.POST)
    MsPimBlockCompanyResponse searchBlockCompanyInfo(@ApiParam(value = "request", required = true) @RequestBody MsPimBlockCompanyRequest request);

    /**
     * Documented as counting risk suppliers from roughly the last month; the count comes back
     * inside the same MsPimBlockCompanyResponse used for lists.
     */
    @ApiOperation(value = "计数近一个月的风险供应商", notes = "", response = MsPimBlockCompanyResponse.class, authorizations = {
            @Authorization(value = "X-Access-Token"),
            @Authorization(value = "X-Operation-Token")
    }, tags = {"BlockCompany",})
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "OK", response = MsPimBlockCompanyResponse.class)})
    @RequestMapping(value = "/blockcompany/countMonth",
            produces = {"application/json"},
            method = RequestMethod.POST)
    MsPimBlockCompanyResponse countBlockCompanyMonth(@ApiParam(value = "request", required = true) @RequestBody MsPimBlockCompanyRequest request);

}
