package com.calnelor.phoenix.pim.client.api;

import com.calnelor.phoenix.pim.client.model.InvoiceQueryDTO;
import com.calnelor.phoenix.pim.client.model.MSResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageResponse;

import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;
import io.swagger.annotations.Authorization;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * 查询
 */
public interface InvoiceQueryApi {

    /**
     * 获取发票分页数据
     * 
     * @param query
     */
    @RequestMapping(value = "/invoiceQuery/getInvoiceByPage", produces = "application/json", method = RequestMethod.POST)

    @ApiOperation(value = "获取发票分页数据", notes = "", tags = {
            "InvoiceQuery",}, response = MsPimInvoiceGetPageResponse.class, authorizations = {
            @Authorization(value = "X-Access-Token"),
            @Authorization(value = "X-Operation-Token")})
    @ApiResponses(value = {
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceGetPageResponse.class)})
    MsPimInvoiceGetPageResponse getInvoiceByPage(@ApiParam(value = "parameter", required = true) @RequestBody InvoiceQueryDTO query);

    /**
     * 获取发票购方信息异常信息
     * 
     * @param invoiceId 发票主键
     */
    @RequestMapping(value = "/invoiceQuery/getInvoicePurchaserInfoException/{invoiceId}", produces = "application/json", method = RequestMethod.GET)

    @ApiOperation(value = "获取发票购方信息异常信息", notes = "", tags = {
            "InvoiceQuery",}, response = MSResponse.class, authorizations = {
            @Authorization(value = "X-Access-Token"),
            @Authorization(value = "X-Operation-Token")})
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "OK", response = MSResponse.class)})
    MSResponse getInvoicePurchaserInfoException(@ApiParam(value = "invoiceId发票主键", required = true) @PathVariable("invoiceId") Long invoiceId);

}
