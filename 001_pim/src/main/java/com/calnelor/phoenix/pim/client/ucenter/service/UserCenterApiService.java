/*
 * Wraps UcenterClient so that organization lookups never throw. Non-success replies and exceptions
 * are logged and turned into an empty Optional.
 */
package com.calnelor.phoenix.pim.client.ucenter.service;

import com.calnelor.phoenix.pim.client.UcenterClient;
import com.calnelor.purconfig.client.model.Org;
import com.calnelor.purconfig.client.model.OrgRequest;
import com.calnelor.purconfig.client.model.UcenterResponse;

import java.util.List;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;

@Slf4j
@Service
@AllArgsConstructor
public class UserCenterApiService {

    private final UcenterClient ucenterClient;

    /**
     * 按租户与税号获取组织信息
     */
    public Optional<Org> getOrgInfo(Long tenantId, String taxNo) {
        try {
            // Asks for the tenant's organizations, filtered by tax number.
            UcenterResponse<List<Org>> response = ucenterClient.getAllOrgListByCondition(new OrgRequest(tenantId).setTaxNum(taxNo));
            // A non-success envelope is logged at info level and treated as not found, not as an
            // error.
            if (!UcenterResponse.isSuccess(response)) {
                log.info("获取组织信息失败,tenantId:{},taxNo:{},返回:{}", tenantId, taxNo, response);
                return Optional.empty();
            }
            // If several organizations share the tax number, only the first in the returned order
            // is used. An empty list yields an empty Optional, and a null list fails inside the
            // try and ends the same way.
            return response.getResult().stream().findFirst();
        } catch (Exception e) {
            // Any exception, including a failed Feign call, is logged and becomes empty, so
            // callers cannot tell a failure from no match.
            log.error("获取组织信息异常,tenantId:{},taxNo:{}", tenantId, taxNo, e);
            return Optional.empty();
        }
    }
}
