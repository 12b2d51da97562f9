/*
 * Invoice data sent to a cooperating platform after an authentication failure: identity and type,
 * hang status with remark, tax period, effective tax amount and authentication use.
 */
package com.calnelor.phoenix.pim.bean;

import lombok.Data;

/**
 * 认证失败下发合作平台的发票信息
 */
@Data
public class AuthCooperateBean {
    private String invoiceNo;
    private String invoiceCode;
    private String invoiceType;
    private Integer hangStatus;
    private String hangRemark;
    private String authTaxPeriod;
    /**
     * Unlike the BigDecimal in AuthSummaryEntity, this amount is held as text.
     */
    private String effectiveTaxAmount;
    private Integer authUse;
}
