/*
 * Payload that syncs a seller-side invoice into the pool. It holds one main record, its detail
 * lines and the related sales bills, tagged with a message id and the request source.
 */
package com.calnelor.phoenix.pim.bean;

import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSalesbill;

import java.util.List;

import lombok.Data;

/**
 * 销方协同（直连、抽取、回填）同步发票信息
 */
@Data
public class MsPimInvoiceSyncSellerInfoRequest {
    private Long msgId;
    /**
     * 请求来源，见 PimOriginEnum
     */
    private Integer reqFrom;
    private MsPimInvoiceSyncSellerInvoiceMain invoiceMain;
    private List<MsPimInvoiceSyncSellerInvoiceDetail> invoiceDetails;
    private List<MsPimInvoiceSyncSalesbill> salesBills;
}
