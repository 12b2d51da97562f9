/*
 * Plain holder for an invoice pushed by the certification service; Lombok @Data generates its
 * getters, setters, equals, hashCode and toString.
 */
package com.calnelor.phoenix.pim.bean;

import lombok.Data;

/**
 * 认证服务推送的发票信息
 */
@Data
public class PimInvoiceBean {
    private Long id;
    private String invoiceNo;
    private String invoiceCode;
    private String invoiceType;
    /**
     * 挂起状态
     */
    private Integer hangStatus;
    private String hangRemark;
    private String authTaxPeriod;
    /**
     * 有效抵扣税额
     */
    private String effectiveTaxAmount;
    private Integer authUse;
}
