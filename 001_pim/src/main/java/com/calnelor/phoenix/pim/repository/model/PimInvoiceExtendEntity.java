/*
 * Declares no fields or methods of its own, so it carries only what BaseEntity provides.
 */
package com.calnelor.phoenix.pim.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

public class PimInvoiceExtendEntity extends BaseEntity {
}
