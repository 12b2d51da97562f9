/*
 * Decides from a comma-separated property whether a group uses reimbursement.
 */
package com.calnelor.phoenix.pim.common;

import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 集团功能开关配置
 */
@Component
public class GroupFunctionConfigTools {

    /** 启用报销(识别发票同步账单)的集团ID，逗号分隔 */
    @Value("${pim.reimbursement.groupIds:}")
    private String reimbursementGroupIds;

    public boolean useReimbursement(Long groupId) {
        // The property defaults to empty, so no group is enabled until it is set. A null groupId
        // also gives false.
        if (StringUtils.isEmpty(reimbursementGroupIds) || null == groupId) {
            return false;
        }
        // Entries are trimmed and compared as exact strings, so "101, 202" enables 202 but not 20.
        return Arrays.stream(reimbursementGroupIds.split(",")).anyMatch(r -> groupId.toString().equals(r.trim()));
    }
}
