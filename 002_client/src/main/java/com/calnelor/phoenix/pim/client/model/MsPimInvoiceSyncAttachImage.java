package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

/**
 * 发票同步附件影像
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsPimInvoiceSyncAttachImage {
    /**
     * 图片id(如果是数电票，imageId为租户自己发票id)
     */
    private Long imageId;

    /**
     * 影像地址
     */
    private String imageUrl;

    /**
     * 影像状态
     */
    private Integer imageStatus;

    /**
     * 创建人ID
     */
    private Long createUserId;
}
