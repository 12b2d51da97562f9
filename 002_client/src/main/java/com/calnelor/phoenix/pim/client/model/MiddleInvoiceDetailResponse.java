/*
 * Maps the invoice-pool detail response. result nests businessExtend, whose vankePurchaser holds
 * the two image URLs, next to the list of invoice line items. Lombok @Data supplies accessors,
 * equals and toString at each level.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;

import lombok.Data;

/**
 * 中台发票池发票详情返回结果
 */
@Data
public class MiddleInvoiceDetailResponse {

    /**
     * 返回码（INVOICE0200-成功）
     */
    private String code;

    /**
     * 发票详情
     */
    private InvoiceDetail result;

    /**
     * Static nested classes need no outer instance, so a JSON mapper can create each level on its
     * own.
     */
    @Data
    public static class InvoiceDetail {

        /**
         * 业务扩展信息
         */
        private BusinessExtend businessExtend;

        /**
         * 发票明细
         */
        private List<PurchaserInvoiceItemVO> purchaserInvoiceItemVOList;
    }

    @Data
    public static class BusinessExtend {

        /**
         * 万科购方扩展信息
         */
        private VankePurchaser vankePurchaser;
    }

    @Data
    public static class VankePurchaser {

        /**
         * 发票联影像地址
         */
        private String recogInvoiceImageUrl;

        /**
         * 抵扣联影像地址
         */
        private String recogDeductionImageUrl;
    }

    /**
     * Amounts, quantities, rates and dates are held as strings, so their text is kept as received
     * and any arithmetic needs an explicit parse. Only id, complianceStatus and taxRateType are
     * typed.
     */
    @Data
    public static class PurchaserInvoiceItemVO {
        private Long id;
        private String invoiceCode;
        private String invoiceNo;
        private String cargoCode;
        private String cargoName;
        private String itemSpec;
        private String quantityUnit;
        private String quantity;
        private String taxRate;
        private String unitPrice;
        private String amountWithoutTax;
        private String taxAmount;
        private String amountWithTax;
        private String discountWithoutTax;
        private String discountTax;
        private String discountWithTax;
        private String taxItem;
        private String goodsNoVer;
        private String goodsTaxNo;
        private String goodsErpNo;
        private String plateNumber;
        private String vehicleType;
        private String tollStartDate;
        private String tollEndDate;
        private Integer complianceStatus;
        private String taxPreFlag;
        private String taxPreContent;
        private Integer taxRateType;
        private String taxDedunction;
        private String discountFlag;
        private String priceMethod;
    }
}
