package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;

import lombok.Data;

/**
 * 发票附件影像
 */
@ApiModel(description = "发票附件影像")
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class MsPimInvoiceAttachImagesRow {

    /**
     * 主键
     */
    private Long id;

    /**
     * 发票ID
     */
    private Long invoiceId;

    /**
     * 影像ID
     */
    private Long imageId;

    /**
     * 影像来源
     */
    private Integer imageFrom;

    /**
     * 影像地址
     */
    private String imageUrl;

    /**
     * 影像状态 0-正常 1-删除
     */
    private Integer imageStatus;

    /**
     * 创建时间
     */
    private String createTime;

    /**
     * 更新时间
     */
    private String updateTime;

    /**
     * 创建人ID
     */
    private Long createUserId;

    /**
     * 更新人ID
     */
    private Long updateUserId;

    /**
     * 文件类型
     */
    private Integer fileType;
}
