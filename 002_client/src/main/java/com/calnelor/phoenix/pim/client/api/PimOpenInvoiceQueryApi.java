/*
 * Declares the read-side contract for invoice data used by external callers. One group of POST
 * endpoints takes JSON query objects: a condition list, a line-detail query, a single-invoice
 * lookup, and lookup by bill. A second group, under /invoiceQuery/adapter/tower/{tenantId}, takes
 * the tenant from the path and the filters as query parameters. It answers with BaseResponse
 * wrappers for listing, detailing and batch-deleting invoices. The javax.validation constraints on
 * these parameters are checked only where Spring method validation is enabled on the implementing
 * bean.
 */
package com.calnelor.phoenix.pim.client.api;

import com.calnelor.invoice.core.dto.BaseUpdateMainDTO;
import com.calnelor.invoice.core.model.BaseResponse;
import com.calnelor.invoice.core.vo.PurchaserInvoiceListVO;
import com.calnelor.invoice.core.vo.PurchaserInvoiceMainVO;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageResponse;
import com.calnelor.phoenix.pim.client.model.PimOpenGetInvoicesByBillRequest;
import com.calnelor.phoenix.pim.client.model.PimOpenGetInvoicesByBillResponse;
import com.calnelor.phoenix.pim.client.model.PimOpenInvoiceDetailsQueryRequest;
import com.calnelor.phoenix.pim.client.model.PimOpenInvoiceDetailsQueryResponse;
import com.calnelor.phoenix.pim.client.model.PimOpenInvoiceQueryRequest;
import com.calnelor.phoenix.pim.client.model.PimOpenInvoiceQueryResponse;

import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;
import io.swagger.annotations.Authorization;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Has no class-level RequestMapping, so each method's path is used exactly as written, which is
 * why the paths mix /open and /invoiceQuery prefixes.
 */
public interface PimOpenInvoiceQueryApi {

    /**
     * Condition-based list query; the filters travel in the JSON body, so callers send a POST even
     * though the call only reads.
     */
    @ApiOperation(value = "根据条件查询发票数据", notes = "", response = PimOpenInvoiceQueryResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    }, tags={ "PimOpenInvoiceQueryApi", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = PimOpenInvoiceQueryResponse.class) 
    })
    @RequestMapping(value = "/open/listInvoice",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    PimOpenInvoiceQueryResponse listInvoice(@ApiParam(value = "request" ,required=true )  @RequestBody PimOpenInvoiceQueryRequest request);
  
    /**
     * Detail-line query. The returned type is PimOpenInvoiceDetailsQueryResponse, and clients
     * should rely on that signature rather than the response class named in the annotation.
     */
    @ApiOperation(value = "根据条件查询发票明细数据", notes = "", response = PimOpenInvoiceQueryResponse.class, authorizations = {
            @Authorization(value = "X-Access-Token"),
            @Authorization(value = "X-Operation-Token")
    }, tags={ "PimOpenInvoiceQueryApi", })
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "OK", response = PimOpenInvoiceQueryResponse.class)
    })
    @RequestMapping(value = "/open/detailInvoice",
            produces = { "application/json" },
            method = RequestMethod.POST)
    PimOpenInvoiceDetailsQueryResponse detailInvoice(@RequestBody PimOpenInvoiceDetailsQueryRequest request);
    /**
     * Single-invoice lookup documented as running without org permission. It reuses
     * PimOpenInvoiceQueryRequest, the list query's body type, but returns the page-shaped
     * MsPimInvoiceGetPageResponse.
     */
    @ApiOperation(value = "获取单张发票数据(无org权限)", notes = "", response = MsPimInvoiceGetPageResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    }, tags={ "InvoiceQuery", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = MsPimInvoiceGetPageResponse.class) 
    })
    @RequestMapping(value = "/invoiceQuery/querySingleInvoice",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsPimInvoiceGetPageResponse querySingleInvoice(@ApiParam(value = "parameter" ,required=true )  @RequestBody PimOpenInvoiceQueryRequest request);
  

    /**
     * Looks up the invoices linked to a corporate account bill; filters are in the JSON body.
     */
    @ApiOperation(value = "获取对公台账发票信息", notes = "", response = PimOpenGetInvoicesByBillResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    }, tags={ "InvoiceQuery", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = PimOpenGetInvoicesByBillResponse.class) 
    })
    @RequestMapping(value = "/invoiceQuery/getInvoicesByBill",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    PimOpenGetInvoicesByBillResponse getInvoicesByBill(@ApiParam(value = "parameter" ,required=true )  @RequestBody PimOpenGetInvoicesByBillRequest request);
  

    @ApiOperation(value = "发票列表查询(适配中台发票池)", notes = "", response = BaseResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    }, tags={ "InvoiceQuery", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = BaseResponse.class) 
    })
    @RequestMapping(value = "/invoiceQuery/adapter/tower/{tenantId}/invoices",
        produces = { "application/json" }, 
        method = RequestMethod.GET)
    BaseResponse<PurchaserInvoiceListVO> getTowerInvoiceList(@ApiParam(value = "租户id",required=true) @PathVariable("tenantId") String tenantId, @ApiParam(value = "产品线id",required=true) @NotNull(message = "产品线id不能为空") @RequestParam(value = "appId") String appId, @ApiParam(value = "购方识别号（税号）") @RequestParam(required = false) String purchaserTaxNo, @ApiParam(value = "购方租户id") @RequestParam(required = false) Long purchaserTenantId, @ApiParam(value = "发票代码") @RequestParam(required = false) String invoiceCode, @ApiParam(value = "发票号码") @RequestParam(required = false) String invoiceNo, @ApiParam(value = "开票日期（始）格式：yyyy-MM-dd") @RequestParam(required = false) String invoiceDateStart, @ApiParam(value = "开票日期（终）格式：yyyy-MM-dd") @RequestParam(required = false) String invoiceDateEnd, @ApiParam(value = "更新日期（始）格式：yyyy-MM-dd HH:mm:ss") @RequestParam(required = false) String updateTimeStart, @ApiParam(value = "更新日期（终）格式：yyyy-MM-dd HH:mm:ss ") @RequestParam(required = false) String updateTimeEnd, @ApiParam(value = "页码",required=true) @Min(1L)@RequestParam(value = "pageNo", required = true, defaultValue="1") Long pageNo,@ApiParam(value = "每页数量",required=true) @Min(1L) @Max(1000L)@RequestParam(value = "pageSize", defaultValue = "100") Long pageSize);
  

    @ApiOperation(value = "发票详情查询(适配中台发票池)", notes = "", response = BaseResponse.class, authorizations = {
        @Authorization(value = "X-Access-Token"),
        @Authorization(value = "X-Operation-Token")
    }, tags={ "InvoiceQuery", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = BaseResponse.class) 
    })
    @RequestMapping(value = "/invoiceQuery/adapter/tower/{tenantId}/invoices/details",
        produces = { "application/json" }, 
        method = RequestMethod.GET)
    BaseResponse<PurchaserInvoiceMainVO> getTowerInvoiceDetail(@ApiParam(value = "租户id",required=true) @PathVariable("tenantId") String tenantId, @ApiParam(value = "发票代码",required=true) @Valid @NotBlank(message = "发票代码不能为空") @RequestParam(required = true) String invoiceCode,  @ApiParam(value = "发票号码", required=true) @Valid @NotBlank(message = "发票号码不能为空") @RequestParam(required = true) String invoiceNo, @ApiParam(value = "返回业务扩展字段信息标记，默认false不返回",required=false) @RequestParam(value = "businessFlag",required = false ,defaultValue = "false") Boolean businessFlag, @ApiParam(value = "产品线id",required=true)@Valid @NotBlank(message = "产品线id不能为空")  @RequestParam(value = "appId",required = true)String appId);
  

    @ApiOperation(value = "删除发票(支持批量）(适配中台发票池)", notes = "", response = BaseResponse.class, authorizations = {
            @Authorization(value = "X-Access-Token"),
            @Authorization(value = "X-Operation-Token")
    }, tags={ "InvoiceQuery", })
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "OK", response = BaseResponse.class)
    })
    @RequestMapping(value = "/invoiceQuery/adapter/tower/{tenantId}/invoices/deletion",
            produces = { "application/json" },
            method = RequestMethod.POST)
    BaseResponse removeTowerInvoices(@ApiParam(value = "租户id",required=true) @PathVariable("tenantId") String tenantId, @ApiParam(value = "产品线id",required=true) @NotNull @RequestParam(value = "appId") String appId, @Valid @RequestBody BaseUpdateMainDTO baseUpdateMainDTO);

}
