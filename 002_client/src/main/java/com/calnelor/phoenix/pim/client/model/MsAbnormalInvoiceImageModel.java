package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;

import lombok.Data;

/**
 * 非增票池影像
 */
@ApiModel(description = "非增票池影像")
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class MsAbnormalInvoiceImageModel {

    /**
     * 影像地址
     */
    private String url;

    /**
     * 影像文件名
     */
    private String name;
}
