/*
 * Holds two Lombok @Data message shapes for invoices pushed by the purchasing assistant: one for
 * the invoice header and one for a single line item. The outer class has no members of its own and
 * only groups them. Amounts are BigDecimal, while tax rates and the issue date stay as text.
 */
package com.calnelor.phoenix.pim.sqs;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 采购助手推送的发票消息
 */
public class PubSubPurchaserAssistInvoice {

    /**
     * Address, phone, bank name and account appear both separately and as combined fields, and
     * each is kept as received.
     */
    @Data
    public static class PurchaserAssistInvoice {

        /** 发票类型 */
        private String invoiceType;

        private String invoiceNo;

        private String invoiceCode;

        /** 发票状态 */
        private String status;

        /** 核验状态 -1 校验不通过 0 待校验 1 校验通过 2 预验真伪 */
        private Integer veriStatus;

        /** 红票标识 */
        private Integer redFlag;

        /**
         * The issue date arrives as text, not a date type.
         */
        private String paperDrewDate;

        /**
         * Tax rate is a String, unlike the BigDecimal amounts below.
         */
        private String taxRate;

        /**
         * Without-tax amount, tax and with-tax amount are separate fields; nothing here checks
         * that they add up.
         */
        private BigDecimal amountWithoutTax;

        private BigDecimal taxAmount;

        private BigDecimal amountWithTax;

        private String purchaserName;

        private String purchaserTaxNo;

        private String purchaserAddress;

        private String purchaserTel;

        /**
         * The combined address-and-phone field is independent of the separate address and phone
         * fields above.
         */
        private String purchaserAddrTel;

        private String purchaserBankName;

        private String purchaserBankAccount;

        /**
         * The combined bank field is likewise independent of the separate bank name and account.
         */
        private String purchaserBankNameAccount;

        private String sellerName;

        private String sellerTaxNo;

        private String sellerAddress;

        private String sellerTel;

        private String sellerAddrTel;

        private String sellerBankName;

        private String sellerBankAccount;

        private String sellerBankNameAccount;

        private String machineCode;

        private String checkCode;

        private String cipherText;

        private String cashierName;

        private String checkerName;

        private String invoicerName;

        private String redNotificationNo;

        private Integer specialInvoiceFlag;

        private String remark;

        /** 全电票号码 */
        private String allElectricInvoiceNo;

        /** 票据图像联次 0:未知1:发票联2:抵扣联3:全票面联 4:通行费票 */
        private String sheetIndex;

        /** 图像地址 */
        private String imgUrl;
    }

    /**
     * One invoice line; quantity, unit price and the three amounts are BigDecimal.
     */
    @Data
    public static class PurchaserAssistInvoiceDetail {

        private String cargoName;

        private String itemSpec;

        private String quantityUnit;

        private BigDecimal quantity;

        private BigDecimal unitPrice;

        private BigDecimal amountWithoutTax;

        private BigDecimal taxAmount;

        private BigDecimal amountWithTax;

        /**
         * The line tax rate is text, as on the header.
         */
        private String taxRate;
    }
}
