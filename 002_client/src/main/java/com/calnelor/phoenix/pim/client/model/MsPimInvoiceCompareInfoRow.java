package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;

import lombok.Data;

/**
 * 发票比对九要素信息
 */
@ApiModel(description = "发票比对九要素信息")
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class MsPimInvoiceCompareInfoRow {

    /**
     * 开票日期
     */
    private String paperDrewDate;

    /**
     * 不含税金额
     */
    private String amountWithoutTax;

    /**
     * 含税金额
     */
    private String amountWithTax;

    /**
     * 税额
     */
    private String taxAmount;

    /**
     * 购方税号
     */
    private String purchaserTaxNo;

    /**
     * 销方税号
     */
    private String sellerTaxNo;

    /**
     * 机器编码
     */
    private String machineCode;

    /**
     * 校验码
     */
    private String checkCode;

    /**
     * 密文
     */
    private String cipherText;

    /**
     * 发票状态
     */
    private Integer status;
}
