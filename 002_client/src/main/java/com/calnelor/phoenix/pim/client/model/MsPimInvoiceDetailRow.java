/*
 * Carries one invoice line item exchanged as JSON. Jackson binds each field to the key named in
 * its annotation, and Lombok generates the accessors, equals, hashCode and toString. The class
 * holds no logic: deserialization or setters fill the fields in any order, and getters return them
 * as they were set.
 */
package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class MsPimInvoiceDetailRow {

    /**
     * Wrapper types stay null when a key is absent from the JSON, so callers must check before
     * unboxing.
     */
    @JsonProperty("id")
    private Long id;

    @JsonProperty("invoiceId")
    private Long invoiceId;

    @JsonProperty("invoiceCode")
    private String invoiceCode;

    @JsonProperty("invoiceNo")
    private String invoiceNo;

    @JsonProperty("cargoCode")
    private String cargoCode;

    @JsonProperty("cargoName")
    private String cargoName;

    @JsonProperty("itemSpec")
    private String itemSpec;

    @JsonProperty("quantityUnit")
    private String quantityUnit;

    /**
     * Quantities, prices, rates and amounts are held as text, so no numeric parsing or rounding
     * happens at binding. Callers must convert them before doing arithmetic.
     */
    @JsonProperty("quantity")
    private String quantity;

    @JsonProperty("taxRate")
    private String taxRate;

    @JsonProperty("unitPrice")
    private String unitPrice;

    @JsonProperty("amountWithoutTax")
    private String amountWithoutTax;

    @JsonProperty("taxAmount")
    private String taxAmount;

    @JsonProperty("amountWithTax")
    private String amountWithTax;

    @JsonProperty("discountWithoutTax")
    private String discountWithoutTax;

    @JsonProperty("discountTax")
    private String discountTax;

    @JsonProperty("discountWithTax")
    private String discountWithTax;

    @JsonProperty("discountRate")
    private String discountRate;

    @JsonProperty("taxItem")
    private String taxItem;

    @JsonProperty("goodsNoVer")
    private String goodsNoVer;

    @JsonProperty("goodsTaxNo")
    private String goodsTaxNo;

    @JsonProperty("goodsErpNo")
    private String goodsErpNo;

    @JsonProperty("plateNumber")
    private String plateNumber;

    @JsonProperty("vehicleType")
    private String vehicleType;

    /**
     * Dates and timestamps are plain strings, and no format is enforced here.
     */
    @JsonProperty("tollStartDate")
    private String tollStartDate;

    @JsonProperty("tollEndDate")
    private String tollEndDate;

    @JsonProperty("complianceStatus")
    private Integer complianceStatus;

    @JsonProperty("taxPreFlag")
    private String taxPreFlag;

    @JsonProperty("taxPreContent")
    private String taxPreContent;

    @JsonProperty("taxRateType")
    private Integer taxRateType;

    /**
     * Jackson matches this key exactly as spelled, so the JSON must use the same spelling.
     */
    @JsonProperty("taxDedunction")
    private String taxDedunction;

    @JsonProperty("discountFlag")
    private String discountFlag;

    @JsonProperty("priceMethod")
    private String priceMethod;

    @JsonProperty("itemMatchStatus")
    private String itemMatchStatus;

    @JsonProperty("createTime")
    private String createTime;

    @JsonProperty("createUserId")
    private Long createUserId;

    @JsonProperty("updateTime")
    private String updateTime;

    @JsonProperty("updateUserId")
    private Long updateUserId;

    @JsonProperty("createUserName")
    private String createUserName;

    @JsonProperty("updateUserName")
    private String updateUserName;

    /**
     * This class never computes or renumbers this value. It comes only from the JSON or a setter.
     */
    @JsonProperty("rowNum")
    private Integer rowNum;

}
