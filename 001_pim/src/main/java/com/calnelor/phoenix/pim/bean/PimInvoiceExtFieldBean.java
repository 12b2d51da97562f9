/*
 * Holds an invoice's business tags and reserved text slots, all kept as plain strings.
 */
package com.calnelor.phoenix.pim.bean;

import lombok.Data;

/**
 * 发票扩展字段（业务标签、预留字段）
 */
@Data
public class PimInvoiceExtFieldBean {
    private String bizTag1;
    private String bizTag2;
    private String bizTag3;
    /**
     * The slots run from ext2 to ext25, with no ext1. CustomFieldBean.customFieldType names one of
     * these properties, such as ext4, as the one to update.
     */
    private String ext2;
    private String ext3;
    private String ext4;
    private String ext5;
    private String ext6;
    private String ext7;
    private String ext8;
    private String ext9;
    private String ext10;
    private String ext11;
    private String ext12;
    private String ext13;
    private String ext14;
    private String ext15;
    private String ext16;
    private String ext17;
    private String ext18;
    private String ext19;
    private String ext20;
    private String ext21;
    private String ext22;
    private String ext23;
    private String ext24;
    private String ext25;
}
