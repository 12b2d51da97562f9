package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;

import java.util.List;

import lombok.Data;

/**
 * 删除影像附件入参
 */
@ApiModel(description = "删除影像附件入参")
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class MsPimInvoiceDeleteAttachImagesRequest {

    /**
     * 影像附件ID集合
     */
    private List<Long> imageIds;

    /**
     * 删除人ID
     */
    private Long deleteUserId;
}
