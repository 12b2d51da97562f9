package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

/**
 * 上传影像附件入参
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsPimInvoiceUploadAttachImagesRequest {
    /**
     * 发票ID
     */
    private Long invoiceId;

    /**
     * 影像来源
     */
    private Integer imageFrom;

    /**
     * 影像地址
     */
    private String imageUrl;

    /**
     * 上传人ID
     */
    private Long uploadUserId;
}
