/*
 * Request to send back or delete the image of one invoice, identified by code and number. With
 * @Builder and no explicit constructors, Lombok provides only a package-private all-args
 * constructor, so other packages create this through the builder.
 */
package com.calnelor.phoenix.pim.bean;

import lombok.Builder;
import lombok.Data;

/**
 * 影像回传（退回/删除）请求
 */
@Data
@Builder
public class ImageBackDTO {
    private String invoiceNo;
    private String invoiceCode;
    /**
     * 操作类型：1-扫描影像退回，99-删除影像
     */
    private String operateType;
    /**
     * 提交状态
     */
    private String commitStatus;
}
