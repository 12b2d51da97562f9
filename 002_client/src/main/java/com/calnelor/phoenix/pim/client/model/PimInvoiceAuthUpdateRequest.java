/*
 * Request payload naming invoices by id or by number and code pair, with a string of updates,
 * fields to empty and two flags; Lombok @Data adds accessors.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;

import lombok.Data;

@Data
public class PimInvoiceAuthUpdateRequest {

  private Long userGroupId;

  private List<Long> invoiceIds;

  private String updateMap;

  private List<String> emptyFields;

  private boolean publishFlag;

  private boolean businessField;

  private List<InvoiceBase> invoiceList;

  @Data
  public static class InvoiceBase{
    private String invoiceNo;
    private String invoiceCode;
  }
}
