/*
 * Declares the company-report contract, which has three POST endpoints sharing ReportCompanyDTO as
 * the body: one generates a monthly company report, one reads the generated report back as invoice
 * diffs, and one drills into a report row to list invoice snapshots. Each result is wrapped in
 * MSResponse.
 */
package com.calnelor.phoenix.pim.client.api;

import com.calnelor.phoenix.pim.client.model.MSResponse;
import com.calnelor.phoenix.pim.client.model.PimInvoiceDiff;
import com.calnelor.phoenix.pim.client.model.PimInvoiceSnapshot;
import com.calnelor.phoenix.pim.client.model.ReportCompanyDTO;

import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;
import io.swagger.annotations.Authorization;

import java.util.List;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

public interface ReportCompanyApi {

    /**
     * Drill-down into one report row, given by the row path segment. A request to
     * /report/generate/get does not land here: Spring prefers the literal path over the {row}
     * template. A non-numeric segment fails Integer conversion.
     */
    @ApiOperation(value = "下钻数据查询", notes = "", response = MSResponse.class, authorizations = {
            @Authorization(value = "X-Access-Token"),
            @Authorization(value = "X-Operation-Token")
    }, tags = {"ReportCompany",})
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "OK", response = MSResponse.class)
    })

    @PostMapping("/report/generate/{row}")
    MSResponse<List<PimInvoiceSnapshot>> search(@PathVariable("row") Integer row, @RequestBody ReportCompanyDTO model);

    /**
     * Generates the company report for the month in the DTO; the Boolean payload is the only
     * result, so the report itself is read through companyReport.
     */
    @ApiOperation(value = "根据月份生成公司报表", notes = "", response = MSResponse.class, authorizations = {
            @Authorization(value = "X-Access-Token"),
            @Authorization(value = "X-Operation-Token")
    }, tags = {"ReportCompany",})
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "OK", response = MSResponse.class)
    })

    @PostMapping("/report/generate")
    MSResponse<Boolean> generateCompanyReport(@ApiParam(value = "request", required = true) @RequestBody ReportCompanyDTO model);

    /**
     * Reads a month's generated company report as a list of PimInvoiceDiff entries, with the same
     * DTO used to select it.
     */
    @ApiOperation(value = "获取月份生成公司报表", notes = "", response = MSResponse.class, authorizations = {
            @Authorization(value = "X-Access-Token"),
            @Authorization(value = "X-Operation-Token")
    }, tags = {"ReportCompany",})
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "OK", response = MSResponse.class)
    })

    @PostMapping("/report/generate/get")
    MSResponse<List<PimInvoiceDiff>> companyReport(@RequestBody ReportCompanyDTO model);

}
