package com.calnelor.phoenix.pim.client.ucenter.model;

import lombok.Data;

/**
 * 税件推送的海关缴款书
 */
@Data
public class TaxWareCustomsPaymentForm {

    /** 缴款书号码 */
    private String taxBillNo;

    /** 填发日期 */
    private String issuingDate;

    /** 税款金额 */
    private String taxAmount;

    /** 有效抵扣税额 */
    private String effectiveTaxAmount;

    /** 勾选状态 */
    private String isCheck;

    /** 勾选时间 yyyyMMddHHmmss */
    private String checkTime;

    /** 税款所属期 */
    private String taxPeriod;

    /** 管理状态 */
    private String manageStatus;
}
