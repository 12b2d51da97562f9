package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

import java.util.List;

/**
 * 发票修改入参
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsPimInvoiceModifyRequest {
    /**
     * 所属组织ID列表
     */
    private List<Long> orgIds;

    /**
     * 发票ID
     */
    private Long invoiceId;

    /**
     * A票已认证时是否继续：0提醒 1不执行 2确认执行
     */
    private Integer doIfAuthedForA;

    /**
     * 待修改字段
     */
    private List<MsPimInvoiceField> fields;

    /**
     * 修改备注
     */
    private String modifyRemark;

    /**
     * 修改人ID
     */
    private Long modifyUserId;

    /**
     * 修改人名称
     */
    private String modifyUserName;

    /**
     * B票已认证时是否继续：0提醒 1不执行 2确认执行
     */
    private Integer doIfAuthedForB;
}
