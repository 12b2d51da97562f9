package com.calnelor.phoenix.pim.sqs.janus.model;

import lombok.Data;

/**
 * 税件推送的专普票信息
 */
@Data
public class TaxWareInvoiceModel {

    /** 发票代码 */
    private String invoiceCode;

    /** 发票号码 */
    private String invoiceNo;

    /** 全电票号码 */
    private String allElectricInvoiceNo;

    /** 变更类型：1-状态变更，2-票面信息变更 */
    private String changeType;

    /** 发票状态 */
    private String status;
}
