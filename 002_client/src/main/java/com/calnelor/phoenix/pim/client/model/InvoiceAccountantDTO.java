/*
 * Carries one invoice's accounting record between layers: its identity, money amounts, shared
 * portions, charge-up period and result, accounting subject, upload month, tenant, status and
 * create/update audit fields. It has no logic of its own; Lombok generates the accessors, equals,
 * hashCode, toString, both constructors and the builder.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The builder relies on the all-args constructor, which must be declared here because the no-args
 * constructor is also declared. Instances are mutable, and equals/hashCode cover every field, so
 * changing a field after putting an instance in a hash set breaks lookups. Amounts are BigDecimal
 * and are not checked against each other. Only createTime and updateTime are Date; paperDrewDate,
 * chargeUpPeriod and uploadMonth are plain strings with no format enforced.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class InvoiceAccountantDTO {

    /**
     * 主键id
     */
    private Long id;

    /**
     * 发票号码
     */
    private String invoiceNo;

    /**
     * 发票代码
     */
    private String invoiceCode;

    /**
     * 发票种类
     */
    private String invoiceType;

    /**
     * 开票时间
     */
    private String paperDrewDate;

    /**
     * 不含税金额
     */
    private java.math.BigDecimal amountWithoutTax;

    /**
     * 总的税额
     */
    private java.math.BigDecimal taxAmount;

    /**
     * 总的含税金额
     */
    private java.math.BigDecimal amountWithTax;

    /**
     * 有效税额
     */
    private java.math.BigDecimal effectiveTaxAmount;

    /**
     * 分摊的含税金额
     */
    private java.math.BigDecimal shareAmountWithTax;

    /**
     * 分摊有效税额
     */
    private java.math.BigDecimal shareTaxAmount;

    /**
     * 认证时间
     */
    private String chargeUpPeriod;

    /**
     * 认证结果
     */
    private Integer chargeUpType;

    /**
     * 会计科目
     */
    private String accountantNo;

    /**
     * 上传的月份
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
    private java.util.Date createTime;

    /**
     * 创建用户id
     */
    private Long createUserId;

    /**
     * 创建用户name
     */
    private String createUserName;

    /**
     * 更新时间
     */
    private java.util.Date updateTime;

    /**
     * 更新用户
     */
    private Long updateUserId;

    /**
     * 更新用户name
     */
    private String updateUserName;
}
