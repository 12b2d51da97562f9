/*
 * Bundles one invoice main entity with its item list and attached image list into a single
 * serializable value, built through the Lombok builder.
 */
package com.calnelor.phoenix.pim.bean;

import com.calnelor.phoenix.pim.repository.model.PimInvoiceAttachImageEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;

import java.io.Serializable;
import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Only the builder can create instances from outside this package, because the no-arg constructor
 * is private and the all-args one is package-private.
 */
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
@NoArgsConstructor(access = AccessLevel.PRIVATE)
@Data
public class PushNewInvoice implements Serializable {

  /**
   * Java serialization succeeds only if each referenced entity class is also Serializable.
   */
  private PimInvoiceMainEntity invoiceMain;

  private List<PimInvoiceItemEntity> invoiceItems;

  private List<PimInvoiceAttachImageEntity> invoiceAttachImages;
}
