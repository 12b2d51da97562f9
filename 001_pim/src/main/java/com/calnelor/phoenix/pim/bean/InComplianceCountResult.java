/*
 * One row of a group-by count: the number of non-compliant invoices in one handling status.
 */
package com.calnelor.phoenix.pim.bean;

import lombok.Data;

/**
 * 不合规发票tab统计（按处理状态分组）
 */
@Data
public class InComplianceCountResult {
    /**
     * 处理状态
     */
    private Integer warnHandleStatus;
    private Long count;
}
