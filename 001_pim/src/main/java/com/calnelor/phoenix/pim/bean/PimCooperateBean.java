/*
 * Lombok @Data turns these fields into a plain mutable record of one invoice's purchaser and
 * seller tax numbers, invoice code and number, and its status, date and image URL values, with
 * generated accessors, equals, hashCode and toString.
 */
package com.calnelor.phoenix.pim.bean;

import lombok.Data;

@Data
public class PimCooperateBean {
    private String purchaserTaxNo;
    private String sellerTaxNo;
    private String invoiceCode;
    private String invoiceNo;
    /**
     * The int and long fields default to 0 when never set, while String fields stay null, so an
     * unset status and an explicit 0 look the same.
     */
    private int authStatus;
    private String authBussiDate;
    private String scanImageUrl;
    private long scanTime;
    private int paymentStatus;
    private String paymentDate;
    private int status;
    private int retreatStatus;
    private String invoiceType;
    private String recogDeductionImageUrl;
    private String recogInvoiceImageUrl;
    private int recogStatus;
    private String authTaxPeriod;
}
