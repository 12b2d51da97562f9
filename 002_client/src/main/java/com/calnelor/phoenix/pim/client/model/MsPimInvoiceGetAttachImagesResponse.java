package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;

import java.util.List;

import lombok.Data;

/**
 * 发票附件影像返回结果
 */
@ApiModel(description = "发票附件影像返回结果")
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class MsPimInvoiceGetAttachImagesResponse {

    /**
     * 返回码
     */
    private Integer code;

    /**
     * 返回信息
     */
    private String message;

    /**
     * 附件影像列表
     */
    private List<MsPimInvoiceAttachImagesRow> result;
}
