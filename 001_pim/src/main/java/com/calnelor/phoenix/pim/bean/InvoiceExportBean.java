/*
 * Message that starts an invoice-pool custom export. The export template fields decide the
 * columns, downloadEntity is the download record, total carries a count, and request holds the
 * query that selects the invoices.
 */
package com.calnelor.phoenix.pim.bean;

import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDownloadCustomExportRequest;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceDownloadEntity;
import com.calnelor.purconfig.client.model.fieldConfig.CustomExportDTO;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 发票池自定义导出消息
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class InvoiceExportBean {
    /**
     * 导出套系字段
     */
    private List<CustomExportDTO> customExportDTOS;
    private PimInvoiceDownloadEntity downloadEntity;
    private Long total;
    private MsPimInvoiceDownloadCustomExportRequest request;
}
