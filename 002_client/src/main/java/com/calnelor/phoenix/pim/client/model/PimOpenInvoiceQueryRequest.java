/*
 * Holds the filters for a paged search of invoices: tax period, buyer and seller tax numbers,
 * invoice number and code, and issue date. Three integer status codes, page settings and user info
 * complete it.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The all-args constructor follows the declared field order, and the first six parameters are all
 * Strings. Reordering or inserting fields would silently shift positional callers, so the builder
 * is the safer way to create one.
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class PimOpenInvoiceQueryRequest {

    /**
     * 认证税期（税期）
     */
    private String authTaxPeriod;

    /**
     * 购方税号
     */
    private String purchaserTaxNo;

    /**
     * 发票号码
     */
    private String invoiceNo;

    /**
     * 发票代码
     */
    private String invoiceCode;

    /**
     * 开票日期
     */
    private String paperDrewDate;

    /**
     * 销方税号
     */
    private String sellerTaxNo;

    /**
     * 申报式发票:勾选状态 违规式:勾选状态 集成式：申报状态
     */
    private Integer authStatus;

    /**
     * 验证状态
     */
    private Integer verifyStatus;

    /**
     * 票池状态
     */
    private Integer chargeUpStatus;

    /**
     * 分页查询
     */
    private PageDomain pageInfo;

    /**
     * 用户信息
     */
    private MsUserInfo userInfo;

}
