/*
 * Models a response carrying a numeric code, a message and a result that groups one bill's
 * accounting identifiers with its invoices; Lombok generates the accessors, builders and
 * constructors.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class PimOpenGetInvoicesByBillResponse {

  private int code;

  private String msg;

  private BillInvoice result;

  /**
   * The all-args constructor is package-private, so code outside this package creates instances
   * through the builder or the no-arg constructor with setters.
   */
  @Builder
  @AllArgsConstructor(access = AccessLevel.PACKAGE)
  @NoArgsConstructor
  @Data
  public static class BillInvoice {

    private String billNo;

    private String accountantNo;

    private String companyCode;

    private String accountantYear;

    private List<InvoiceInfo> invoices;

  }

  @Data
  public static class InvoiceInfo {

    private String invoiceType;

    private String invoiceNo;

    private String invoiceCode;

    private String status;

    private String purchaserName;

    private String purchaserTaxNo;

    private String sellerName;

    private String sellerTaxNo;

    private String taxRate;

    /**
     * Amounts and rates are held as strings, so any arithmetic needs parsing first.
     */
    private String amountWithoutTax;

    private String taxAmount;

    private String amountWithTax;

    private String paperDrewDate;

    private String authStatus;

    private String occupationAmount;

    private String residueOccupationAmount;

    private String occupationTaxAmount;

    private String sellerAddrTel;

    private String sellerBankAccount;

    private String sellerBankNameAccount;
  }
}
