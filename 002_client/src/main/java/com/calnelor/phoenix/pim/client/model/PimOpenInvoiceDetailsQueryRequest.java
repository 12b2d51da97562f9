/*
 * Holds the inputs for a paged lookup of one invoice's details by its id, plus the caller's user
 * info.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Lombok's all-args constructor takes invoiceId, pageInfo, userInfo in declared order.
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class PimOpenInvoiceDetailsQueryRequest {

    /**
     * 发票Id
     */
    private Long invoiceId;

    /**
     * 分页查询
     */
    private PageDomain pageInfo;

    /**
     * 用户信息
     */
    private MsUserInfo userInfo;

}
