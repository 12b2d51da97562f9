/*
 * Pairs one invoice header entity with its line-item entities, with Lombok-generated accessors and
 * builder.
 */
package com.calnelor.phoenix.pim.bean;

import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;

import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class SendElectronicImageBean {
  private PimInvoiceMainEntity invoiceMain;
  private List<PimInvoiceItemEntity> invoiceDetails;

  /**
   * Instances come from the builder, which uses the package-private all-args constructor.
   */
  private SendElectronicImageBean() {}
}
