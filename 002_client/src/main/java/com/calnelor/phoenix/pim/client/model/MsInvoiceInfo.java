package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;

import lombok.Data;

/**
 * 发票信息
 */
@ApiModel(description = "发票信息")
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class MsInvoiceInfo {

    /**
     * 发票ID
     */
    private Long id;

    /**
     * 发票号码
     */
    private String invoiceNo;

    /**
     * 发票代码
     */
    private String invoiceCode;

    /**
     * 开票日期
     */
    private String paperDrewDate;

    /**
     * 备注
     */
    private String remark;
}
