/*
 * Record of sending an invoice file for one tenant, with its origin, send method, outcome, file
 * link and remark.
 */
package com.calnelor.phoenix.pim.bean;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 发票发送记录
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class InvoiceSendRecordDTO {
    private String invoiceNo;
    private String invoiceCode;
    private Long tenantId;
    /**
     * 数据来源，见 PimOriginEnum
     */
    private Integer dataSource;
    /**
     * 发送方式，见 InvoiceSendTypeEnum
     */
    private Integer sendType;
    /**
     * 发送状态：1-成功，2-失败
     */
    private Integer sendStatus;
    /**
     * fileUrl and remark are plain text, set alongside the send outcome.
     */
    private String fileUrl;
    private String remark;
}
