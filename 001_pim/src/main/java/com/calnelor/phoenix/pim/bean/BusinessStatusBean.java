/*
 * Status update from an external business step such as review, payment, write-off, booking,
 * reimbursement or receipt. It applies to one invoice, given by code and number within a group.
 */
package com.calnelor.phoenix.pim.bean;

import lombok.Data;

/**
 * 外部业务状态更新（审核、付款、核销、记账、报销、签收）
 */
@Data
public class BusinessStatusBean {
    /**
     * 业务类型，见 BusinessTypeEnum
     */
    private Integer businessType;
    private Integer businessStatus;
    /**
     * 业务单号
     */
    private String bussinessNo;
    /**
     * 业务日期/所属期
     */
    private String businessDate;
    /**
     * businessAmount is text, so callers must parse it before doing any arithmetic.
     */
    private String businessAmount;
    private String chargeUpNo;
    private String chargeUpPerson;
    private Long groupId;
    private String invoiceNo;
    private String invoiceCode;
}
