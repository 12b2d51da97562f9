/*
 * Asks UcenterClient for the organization ids a user may access. A non-success response or any
 * exception is logged and turned into an empty list, so callers never see the remote failure.
 */
package com.calnelor.phoenix.pim.service;

import com.calnelor.phoenix.pim.client.UcenterClient;
import com.calnelor.purconfig.client.model.UcenterResponse;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 用户中心：用户权限
 */
@Service
public class UserCenterService {

    private static final Logger logger = LoggerFactory.getLogger(UserCenterService.class);

    @Autowired
    UcenterClient ucenterClient;

    /**
     * 用户有权限的组织ID，获取失败时为空
     */
    public List<Long> getOrgIds(Long userId) {
        try {
            UcenterResponse<List<Long>> response = ucenterClient.getUserOrgIds(userId);
            // Only a success response returns the remote result; anything else is logged and falls
            // through to the empty list.
            if (UcenterResponse.isSuccess(response)) {
                return response.getResult();
            }
            logger.info("获取用户组织权限失败,userId:{},返回:{}", userId, response);
        } catch (Exception e) {
            logger.error("获取用户组织权限异常,userId:{}", userId, e);
        }
        // Collections.emptyList is immutable, so callers must not add to the returned list.
        return Collections.emptyList();
    }
}
