package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;

import lombok.Data;

/**
 * 获取发票附件影像入参
 */
@ApiModel(description = "获取发票附件影像入参")
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class MsPimInvoiceGetAttachImagesRequest {

    /**
     * 发票ID
     */
    private Long invoiceId;
}
