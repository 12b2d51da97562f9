/*
 * Holds one invoice line's goods, tax, discount and toll-vehicle values; Lombok @Data generates
 * the getters, setters, equals, hashCode and toString from these fields.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class PimDistributeDetailBean {
    private String invoiceCode = null;
    private String invoiceNo = null;
    private String cargoCode = null;
    private String cargoName = null;
    private String itemSpec = null;
    private String quantityUnit = null;
    /**
     * Quantities and money amounts are kept as text, so no parsing or rounding happens here and
     * callers must convert them.
     */
    private String quantity = null;
    private String taxRate = null;
    private String unitPrice = null;
    private String amountWithoutTax = null;
    private String taxAmount = null;
    private String amountWithTax = null;
    private String discountWithoutTax = null;
    private String discountTax = null;
    private String discountWithTax = null;
    private String discountRate = null;
    private String taxItem = null;
    private String goodsNoVer = null;
    private String goodsTaxNo = null;
    private String goodsErpNo = null;
    private String plateNumber = null;
    private String vehicleType = null;
    private String tollStartDate = null;
    private String tollEndDate = null;
    private String taxPreFlag = null;
    private String taxPreContent = null;
    /**
     * The only field that is not text; unboxing it while it is still null throws.
     */
    private Integer taxRateType = null;
    private String taxDedunction = null;
    private String discountFlag = null;
    private String priceMethod = null;
}
