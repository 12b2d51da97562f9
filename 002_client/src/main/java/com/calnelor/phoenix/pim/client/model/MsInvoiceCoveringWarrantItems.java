package com.calnelor.phoenix.pim.client.model;

/**
 * 缴款书明细
 */
public class MsInvoiceCoveringWarrantItems {
}
