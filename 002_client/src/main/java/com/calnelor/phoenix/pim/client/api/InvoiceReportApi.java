package com.calnelor.phoenix.pim.client.api;

import com.calnelor.phoenix.pim.client.model.AccountingVoucherOperateDTO;
import com.calnelor.phoenix.pim.client.model.AccountingVoucherQueryDTO;
import com.calnelor.phoenix.pim.client.model.AccountingVoucherResponse;
import com.calnelor.phoenix.pim.client.model.ExportTemplateResult;
import com.calnelor.phoenix.pim.client.model.ImportFileBean;
import com.calnelor.phoenix.pim.client.model.InvoiceAccountantOperateDTO;
import com.calnelor.phoenix.pim.client.model.InvoiceAccountantQueryDTO;
import com.calnelor.phoenix.pim.client.model.InvoiceAccountantResponse;
import com.calnelor.phoenix.pim.client.model.MSResponse;

import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;
import io.swagger.annotations.Authorization;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * 报表
 */
public interface InvoiceReportApi {





    /**
     * 发票与会计凭证关系导入模板下载
     * 
     */
    @RequestMapping(value = "/invoiceReport/downloadTemplate", produces = "application/json", method = RequestMethod.POST)

    @ApiOperation(value = "发票与会计凭证关系导入模板下载", notes = "", tags = {
            "InvoiceReport",}, response = ExportTemplateResult.class, authorizations = {
            @Authorization(value = "X-Access-Token"),
            @Authorization(value = "X-Operation-Token")})
    @ApiResponses(value = {
        @ApiResponse(code = 200, message = "OK", response = ExportTemplateResult.class)})
    ExportTemplateResult downloadTemplate();


    /**
     * 导入发票与记账凭证关系
     * 
     * @param importFile
     */
    @RequestMapping(value = "/invoiceReport/importRelation", produces = "application/json", method = RequestMethod.POST)

    @ApiOperation(value = "导入发票与记账凭证关系", notes = "", tags = {
        "InvoiceReport",}, response = MSResponse.class, authorizations = {
            @Authorization(value = "X-Access-Token"),
            @Authorization(value = "X-Operation-Token")})
    @ApiResponses(value = {
        @ApiResponse(code = 200, message = "OK", response = MSResponse.class)})
    MSResponse importRelation(@ApiParam(value = "parameter", required = true) @RequestBody ImportFileBean importFile);

    /**
     * 获取发票与会计凭证分页数据
     * 
     * @param query
     */
    @RequestMapping(value = "/invoiceReport/getRelationRows", produces = "application/json", method = RequestMethod.POST)

    @ApiOperation(value = "获取发票与会计凭证分页数据", notes = "", tags = {
        "InvoiceReport",}, response = InvoiceAccountantResponse.class, authorizations = {
            @Authorization(value = "X-Access-Token"),
            @Authorization(value = "X-Operation-Token")})
    @ApiResponses(value = {
        @ApiResponse(code = 200, message = "OK", response = InvoiceAccountantResponse.class)})
    InvoiceAccountantResponse getRelationRows(@ApiParam(value = "parameter", required = true) @RequestBody InvoiceAccountantQueryDTO query);


    /**
     * 操作发票与记账凭证数据(修改、删除)
     * 
     * @param operate
     */
    @RequestMapping(value = "/invoiceReport/operateRelationRows", produces = "application/json", method = RequestMethod.POST)

    @ApiOperation(value = "操作发票与记账凭证数据(修改、删除)", notes = "", tags = {
        "InvoiceReport",}, response = MSResponse.class, authorizations = {
            @Authorization(value = "X-Access-Token"),
            @Authorization(value = "X-Operation-Token")})
    @ApiResponses(value = {
        @ApiResponse(code = 200, message = "OK", response = MSResponse.class)})
    MSResponse operateRelationRows(@ApiParam(value = "parameter", required = true) @RequestBody InvoiceAccountantOperateDTO operate);

    /**
     * 发票与会计凭证关系导出
     * 
     * @param operate
     */
    @RequestMapping(value = "/invoiceReport/exportRelationRows", produces = "application/json", method = RequestMethod.POST)

    @ApiOperation(value = "发票与会计凭证关系导出", notes = "", tags = {
        "InvoiceReport",}, response = MSResponse.class, authorizations = {
            @Authorization(value = "X-Access-Token"),
            @Authorization(value = "X-Operation-Token")})
    @ApiResponses(value = {
        @ApiResponse(code = 200, message = "OK", response = MSResponse.class)})
    MSResponse exportRelationRows(@ApiParam(value = "parameter", required = true) @RequestBody InvoiceAccountantOperateDTO operate);


    /**
     * 会计凭证导入模板下载
     * 
     */
    @RequestMapping(value = "/invoiceReport/downloadAccountingVoucherTemplate", produces = "application/json", method = RequestMethod.POST)

    @ApiOperation(value = "会计凭证导入模板下载", notes = "", tags = {
        "InvoiceReport",}, response = ExportTemplateResult.class, authorizations = {
            @Authorization(value = "X-Access-Token"),
            @Authorization(value = "X-Operation-Token")})
    @ApiResponses(value = {
        @ApiResponse(code = 200, message = "OK", response = ExportTemplateResult.class)})
    ExportTemplateResult downloadAccountingVoucherTemplate();

    /**
     * 导入会计凭证
     * 
     * @param importFile
     */
    @RequestMapping(value = "/invoiceReport/importAccountingVoucher", produces = "application/json", method = RequestMethod.POST)

    @ApiOperation(value = "导入会计凭证", notes = "", tags = {
        "InvoiceReport",}, response = MSResponse.class, authorizations = {
            @Authorization(value = "X-Access-Token"),
            @Authorization(value = "X-Operation-Token")})
    @ApiResponses(value = {
        @ApiResponse(code = 200, message = "OK", response = MSResponse.class)})
    MSResponse importAccountingVoucher(@ApiParam(value = "parameter", required = true) @RequestBody ImportFileBean importFile);


    /**
     * 获取会计凭证分页数据
     * 
     * @param query
     */
    @RequestMapping(value = "/invoiceReport/getAccountingVoucherRows", produces = "application/json", method = RequestMethod.POST)

    @ApiOperation(value = "获取会计凭证分页数据", notes = "", tags = {
        "InvoiceReport",}, response = AccountingVoucherResponse.class, authorizations = {
            @Authorization(value = "X-Access-Token"),
            @Authorization(value = "X-Operation-Token")})
    @ApiResponses(value = {
        @ApiResponse(code = 200, message = "OK", response = AccountingVoucherResponse.class)})
    AccountingVoucherResponse getAccountingVoucherRows(@ApiParam(value = "parameter", required = true) @RequestBody AccountingVoucherQueryDTO query);


    /**
     * 操作会计凭证数据(修改、删除)
     * 
     * @param operate
     */
    @RequestMapping(value = "/invoiceReport/operateAccountingVoucherRows", produces = "application/json", method = RequestMethod.POST)

    @ApiOperation(value = "操作会计凭证数据(修改、删除)", notes = "", tags = {
        "InvoiceReport",}, response = MSResponse.class, authorizations = {
            @Authorization(value = "X-Access-Token"),
            @Authorization(value = "X-Operation-Token")})
    @ApiResponses(value = {
        @ApiResponse(code = 200, message = "OK", response = MSResponse.class)})
    MSResponse operateAccountingVoucherRows(@ApiParam(value = "parameter", required = true) @RequestBody AccountingVoucherOperateDTO operate);


    /**
     * 会计凭证导出
     * 
     * @param operate
     */
    @RequestMapping(value = "/invoiceReport/exportAccountingVoucherRows", produces = "application/json", method = RequestMethod.POST)

    @ApiOperation(value = "会计凭证导出", notes = "", tags = {
        "InvoiceReport",}, response = MSResponse.class, authorizations = {
            @Authorization(value = "X-Access-Token"),
            @Authorization(value = "X-Operation-Token")})
    @ApiResponses(value = {
        @ApiResponse(code = 200, message = "OK", response = MSResponse.class)})
    MSResponse exportAccountingVoucherRows(@ApiParam(value = "parameter", required = true) @RequestBody AccountingVoucherOperateDTO operate);

}
