/*
 * Input-tax transfer-out update for one invoice: status and type, amount and tax period, a remark,
 * and the acting user.
 */
package com.calnelor.phoenix.pim.bean;

import lombok.Data;

/**
 * 进项转出
 */
@Data
public class TurnOutBean {
    private String invoiceNo;
    private String invoiceCode;
    /**
     * 转出状态，见 TurnOutStatusEnum
     */
    private Integer turnOutStatus;
    private Integer turnOutType;
    /**
     * The amount and period are strings, so callers format and parse them themselves.
     */
    private String turnOutAmount;
    private String turnOutPeriod;
    private String turnOutRemark;
    private Long userId;
    private String userName;
}
