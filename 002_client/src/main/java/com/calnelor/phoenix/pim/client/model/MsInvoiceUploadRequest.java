/*
 * Upload request that bundles one invoice header with its detail lines and attached images; Lombok
 * @Data supplies the accessors.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

import java.util.List;

/**
 * 易快报发票上传（发票同步）入参
 */
@Data
public class MsInvoiceUploadRequest {

    private MsPimInvoiceSyncRecognizeMain invoiceMain;

    private List<MsPimInvoiceSyncDetail> invoiceDetails;

    private List<MsPimInvoiceSyncAttachImage> invoiceAttachImages;
}
