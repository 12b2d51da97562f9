package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;

import lombok.Data;

/**
 * 根据发票号码代码获取发票入参
 */
@ApiModel(description = "根据发票号码代码获取发票入参")
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class MsPimInvoiceGetByNoRequest {

    /**
     * 发票号码
     */
    private String invoiceNo;

    /**
     * 发票代码
     */
    private String invoiceCode;
}
