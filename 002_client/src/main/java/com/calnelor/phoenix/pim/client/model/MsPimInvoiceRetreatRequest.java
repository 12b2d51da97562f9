package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

import java.util.List;

/**
 * 退票入参
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsPimInvoiceRetreatRequest {
    /**
     * 用户所属集团ID
     */
    private Long userGroupId;

    /**
     * 发票ID列表
     */
    private List<Long> invoiceIds;

    /**
     * 退票备注
     */
    private String retreatRemark;

    /**
     * 退票操作人ID
     */
    private Long retreatUserId;

    /**
     * 退票操作人名称
     */
    private String retreatUserName;
}
