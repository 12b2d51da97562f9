/*
 * Carries the data of one invoice line between layers: the invoice it belongs to, goods
 * identification and spec, quantity, price, tax and discount amounts, vehicle toll details,
 * compliance status and audit stamps, with no logic of its own.
 */
package com.calnelor.phoenix.pim.client.model;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, and since no
 * field is final the generated constructor takes no arguments.
 */
@Data
public class InvoiceItemDTO {
    private Long id;
    private Long invoiceId;
    private String invoiceCode;
    private String invoiceNo;
    private String cargoCode;
    private String cargoName;
    private String itemSpec;
    private String quantityUnit;
    /**
     * Generated equals compares BigDecimal fields with BigDecimal.equals, which counts scale, so
     * quantities 1.0 and 1.00 make two items unequal.
     */
    private BigDecimal quantity;
    /**
     * Held as text, unlike the BigDecimal amounts, so callers must parse it before any arithmetic.
     */
    private String taxRate;
    private BigDecimal unitPrice;
    private BigDecimal amountWithoutTax;
    private BigDecimal taxAmount;
    private BigDecimal amountWithTax;
    private BigDecimal discountWithoutTax;
    private BigDecimal discountTax;
    private BigDecimal discountWithTax;
    private BigDecimal discountRate;
    private String taxItem;
    private String goodsNoVer;
    private String goodsTaxNo;
    private String goodsErpNo;
    private String plateNumber;
    private String vehicleType;
    /**
     * Toll dates are plain strings rather than Date like createTime, so no date format is checked
     * here.
     */
    private String tollStartDate;
    private String tollEndDate;
    private Long complianceBatchId;
    private Integer complianceStatus;
    private String taxPreFlag;
    private String taxPreContent;
    private Integer taxRateType;
    private BigDecimal taxDedunction;
    private String discountFlag;
    private String priceMethod;
    private String itemMatchStatus;
    private Date createTime;
    private Long createUserId;
    private String createUserName;
    private Date updateTime;
    private Long updateUserId;
    private String updateUserName;
}
