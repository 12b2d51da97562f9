/*
 * Request to set one custom field on an invoice identified by code and number. customFieldType
 * names the invoice property to write and customFieldValue holds its new text. The organisations,
 * business number and acting user travel alongside.
 */
package com.calnelor.phoenix.pim.bean;

import java.util.List;

import lombok.Data;

/**
 * 自定义字段更新
 */
@Data
public class CustomFieldBean {
    private String invoiceNo;
    private String invoiceCode;
    private Long groupId;
    private List<Long> orgIdList;
    /**
     * 自定义字段（发票实体属性名，如ext4）
     */
    private String customFieldType;
    private String customFieldValue;
    private String businessNo;
    private Long userId;
    private String userName;
}
