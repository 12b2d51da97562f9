/*
 * Feign client for the user center at pim.client.ucenter.url, covering company, organization,
 * tenant, user-organization and coordination lookups. Every method returns a UcenterResponse
 * envelope, and callers must check it for success before reading the result. Lookups by a single
 * value use GET with query parameters, while condition and list queries POST a JSON body.
 */
package com.calnelor.phoenix.pim.client;

import com.calnelor.purconfig.client.model.Company;
import com.calnelor.purconfig.client.model.CompanyRequest;
import com.calnelor.purconfig.client.model.CoordinationAttachmentRequest;
import com.calnelor.purconfig.client.model.CoordinationFileAttachmentModel;
import com.calnelor.purconfig.client.model.CoordinationRequest;
import com.calnelor.purconfig.client.model.Org;
import com.calnelor.purconfig.client.model.OrgRequest;
import com.calnelor.purconfig.client.model.UcenterResponse;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 用户中心（公司、组织、租户、协同关系）
 */
@FeignClient(name = "ucenter", url = "${pim.client.ucenter.url}")
public interface UcenterClient {

    /**
     * Resolves one company from its tax number.
     */
    @GetMapping("/ucenter/v1/company/by-tax-num")
    UcenterResponse<Company> getCompanyInfoByTaxNum(@RequestParam("taxNum") String taxNum);

    /**
     * Returns all companies that match the conditions in the request body.
     */
    @PostMapping("/ucenter/v1/company/list")
    UcenterResponse<List<Company>> getAllCompanyListByCondition(@RequestBody CompanyRequest request);

    /**
     * Returns all organizations that match the request. UserCenterApiService calls it with a
     * tenant id and a tax number and keeps only the first hit.
     */
    @PostMapping("/ucenter/v1/org/list")
    UcenterResponse<List<Org>> getAllOrgListByCondition(@RequestBody OrgRequest request);

    /**
     * Resolves a tenant, returned as an Org, from its tenant code.
     */
    @GetMapping("/ucenter/v1/tenant/by-code")
    UcenterResponse<Org> tenantByCode(@RequestParam("tenantCode") String tenantCode);

    /**
     * Lists the organization ids that the given user belongs to.
     */
    @GetMapping("/ucenter/v1/user/org-ids")
    UcenterResponse<List<Long>> getUserOrgIds(@RequestParam("userId") Long userId);

    /**
     * Returns a boolean coordination status for the request.
     */
    @PostMapping("/ucenter/v1/coordination/status")
    UcenterResponse<Boolean> getCoordinationStatus(@RequestBody CoordinationRequest request);

    /**
     * Lists the file attachments of a coordination relationship.
     */
    @PostMapping("/ucenter/v1/coordination/attachments")
    UcenterResponse<List<CoordinationFileAttachmentModel>> getCoordinationAttachment(@RequestBody CoordinationAttachmentRequest request);
}
