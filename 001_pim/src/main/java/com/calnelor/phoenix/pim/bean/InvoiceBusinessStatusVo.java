/*
 * Change message for an invoice's agricultural-product business status. It carries the type,
 * handling type and status, who handled it and when, a remark, a partial amount and a management
 * status.
 */
package com.calnelor.phoenix.pim.bean;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 发票业务状态（农产品）变更消息
 */
@Data
public class InvoiceBusinessStatusVo {
    /**
     * 农产品类型，见 InvoiceNcpTypeEnum
     */
    private Integer ncpType;
    private Integer ncpHandleType;
    private Integer ncpHandleStatus;
    private Date ncpHandleTime;
    private String ncpHandleUserName;
    private String ncpHandleRemark;
    private BigDecimal ncpPartAmount;
    private String ncpManageStatus;
}
