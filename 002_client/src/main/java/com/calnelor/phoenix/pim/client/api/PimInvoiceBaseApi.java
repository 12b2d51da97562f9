/*
 * Declares no methods, mappings or annotations, so it defines no endpoint.
 */
package com.calnelor.phoenix.pim.client.api;

public interface PimInvoiceBaseApi {
}
