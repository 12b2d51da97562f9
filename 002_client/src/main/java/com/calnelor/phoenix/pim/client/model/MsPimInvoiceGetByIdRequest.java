package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;

import lombok.Data;

/**
 * 获取单张发票信息入参
 */
@ApiModel(description = "获取单张发票信息入参")
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class MsPimInvoiceGetByIdRequest {

    /**
     * 集团ID
     */
    private Long userGroupId;

    /**
     * 发票ID
     */
    private Long invoiceId;
}
