/*
 * Carries one invoice's identifiers, amounts, parties and status fields as plain data; Lombok's
 * @Data generates all accessors, equals, hashCode and toString.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 发票信息简要描述
 */
@Data
public class PimInvoiceSnapshot {

    private String invoiceNo;
    private String invoiceCode;
    private String invoiceType;

    /**
     * Boxed, so an unset status stays null instead of zero.
     */
    private Integer status;

    /**
     * 开票日期
     */
    private String paperDrewDate;

    private BigDecimal amountWithoutTax;

    private BigDecimal taxAmount;

    /**
     * Lombok's equals compares BigDecimal amounts by equals, so values with differing scales count
     * as unequal.
     */
    private BigDecimal amountWithTax;

    /**
     * 购方名称
     */
    private String purchaserName;

    /**
     * 购方税号
     */
    private String purchaserTaxNo;

    /**
     * 销方名称
     */
    private String sellerName;

    /**
     * 销方税号
     */
    private String sellerTaxNo;

    private Long purchaserGroupId;

    private Long purchaserCompanyId;

    private Integer recogStatus;

    /**
     * The only Date field; the other dates and periods are kept as strings.
     */
    private Date recogResponseTime;

    private Integer authStatus;

    private String authBussiDate;

    private String authTaxPeriod;

    private BigDecimal effectiveTaxAmount;

    private Integer turnOutStatus;

    private BigDecimal turnOutAmount;

    private String turnOutPeriod;

}
