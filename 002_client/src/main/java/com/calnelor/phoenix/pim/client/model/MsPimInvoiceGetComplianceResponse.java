package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;

import java.util.List;

import lombok.Data;

/**
 * 不合规信息返回结果
 */
@ApiModel(description = "不合规信息返回结果")
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class MsPimInvoiceGetComplianceResponse {

    /**
     * 返回码
     */
    private Integer code;

    /**
     * 返回信息
     */
    private String message;

    /**
     * 不合规信息列表
     */
    private List<MsPimInvoiceComplianceRow> result;
}
