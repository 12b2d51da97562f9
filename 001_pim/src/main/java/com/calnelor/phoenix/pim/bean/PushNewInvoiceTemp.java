/*
 * Holds the same three-part bundle as PushNewInvoice, but typed on the temp main and item
 * entities.
 */
package com.calnelor.phoenix.pim.bean;

import com.calnelor.phoenix.pim.repository.model.PimInvoiceAttachImageEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemTempEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainTempEntity;

import java.io.Serializable;
import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Constructor access matches PushNewInvoice: other packages must go through builder(), since both
 * constructors are non-public.
 */
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
@NoArgsConstructor(access = AccessLevel.PRIVATE)
@Data
public class PushNewInvoiceTemp implements Serializable{

  private PimInvoiceMainTempEntity invoiceMain;

  private List<PimInvoiceItemTempEntity> invoiceItems;

  /**
   * Attached images use the same non-temp entity type as PushNewInvoice, so this list's element
   * type is shared by both bundles.
   */
  private List<PimInvoiceAttachImageEntity> invoiceAttachImages;

}
