// Stand-in for the match service client model com.calnelor.phoenix.match.client.model.MsTransform (发票金额/状态变更比对).
package com.calnelor.phoenix.match.client.model;

import lombok.Data;

@Data
public class MsTransform {
    private Long invoiceId;
    /** 原发票金额/状态 */
    private String originAmountWithoutTax;
    private String originAmountWithTax;
    private String originTaxAmount;
    private String originStatus;
    /** 同步来的金额/状态 */
    private String amountWithoutTax;
    private String amountWithTax;
    private String taxAmount;
    private String status;
}
