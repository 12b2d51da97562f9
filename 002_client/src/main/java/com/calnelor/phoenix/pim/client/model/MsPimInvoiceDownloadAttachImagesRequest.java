package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;

import java.util.List;

import lombok.Data;

/**
 * 下载影像附件入参
 */
@ApiModel(description = "下载影像附件入参")
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class MsPimInvoiceDownloadAttachImagesRequest {

    /**
     * 影像附件ID集合
     */
    private List<Long> imageIds;

    /**
     * 下载集团ID
     */
    private Long downloadGroupId;

    /**
     * 下载用户ID
     */
    private Long downloadUserId;

    /**
     * 下载用户名
     */
    private String downloadUserName;
}
