package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

import java.util.List;

/**
 * 修改业务标识入参
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsPimInvoiceModifyBizTagRequest {
    /**
     * 用户所属集团ID
     */
    private Long userGroupId;

    /**
     * 所属组织ID列表
     */
    private List<Long> orgIds;

    /**
     * 发票ID列表
     */
    private List<Long> invoiceIds;

    /**
     * 修改人ID
     */
    private Long modifyUserId;

    /**
     * 业务标识1
     */
    private String bizTag1;

    /**
     * 业务标识2
     */
    private String bizTag2;

    /**
     * 业务标识3
     */
    private String bizTag3;

    /**
     * 修改人名称
     */
    private String modifyUserName;

    /**
     * 修改备注
     */
    private String modifyRemark;
}
