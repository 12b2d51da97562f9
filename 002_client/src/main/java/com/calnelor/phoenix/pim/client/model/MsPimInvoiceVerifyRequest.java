package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

import java.util.List;

/**
 * 查验入参
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsPimInvoiceVerifyRequest {
    /**
     * 用户所属集团ID
     */
    private Long userGroupId;

    /**
     * 发票ID列表
     */
    private List<Long> invoiceIds;

    /**
     * 验真操作人ID
     */
    private Long veriUserId;

    /**
     * 验真操作人名称
     */
    private String veriUserName;

    /**
     * 验真备注
     */
    private String veriRemark;
}
