/*
 * Carries one accounting voucher record between layers: its voucher and adjustment voucher
 * numbers, posting period, tax-inclusive total and tax amounts, the purchasing entity, tenant,
 * status and create/update audit details, with no logic of its own.
 */
package com.calnelor.phoenix.pim.client.model;

import java.math.BigDecimal;
import java.util.Date;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Lombok generates accessors, equals/hashCode/toString, both constructors and a builder. The
 * all-args constructor takes parameters in field declaration order, so reordering fields silently
 * changes what positional callers assign.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class AccountingVoucherDTO {

    /**
     * 凭证表 id
     */
    private Long id;

    /**
     * 凭证号
     */
    private String accountantNo;

    /**
     * 记账期间
     */
    private String chargeUpPeriod;

    /**
     * 总金额（含税）
     */
    private BigDecimal totalAmountWithTax;

    /**
     * 总税额
     */
    private BigDecimal totalTaxAmount;

    /**
     * 主体名称
     */
    private String purchaserName;

    /**
     * 主体代码
     */
    private String purchaserNo;

    /**
     * 调整凭证号
     */
    private String adAccountantNo;

    /**
     * 操作用户
     */
    private String accountantUserName;

    /**
     * 导入月份
     */
    private String uploadMonth;

    /**
     * 租户id
     */
    private Long tenantId;

    /**
     * 状态
     */
    private Integer status;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 创建用户的id
     */
    private Long createUserId;

    /**
     * 创建用户的名称
     */
    private String createUserName;

    /**
     * 修改时间
     */
    private Date updateTime;

    /**
     * 修改用户的id
     */
    private Long updateUserId;

    /**
     * 修改用户的名称
     */
    private String updateUserName;
}
