/*
 * Message for a customs payment-slip custom export. It bundles the download record with the page
 * query that selects the slips.
 */
package com.calnelor.phoenix.pim.bean;

import com.calnelor.phoenix.pim.client.model.MsCustomsPageRequest;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceDownloadEntity;

import lombok.Data;

/**
 * 海关缴款书自定义导出消息
 */
@Data
public class CustomsExportBean {
    private PimInvoiceDownloadEntity downloadEntity;
    private MsCustomsPageRequest request;
}
