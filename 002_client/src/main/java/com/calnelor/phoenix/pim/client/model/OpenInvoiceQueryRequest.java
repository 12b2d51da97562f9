/*
 * Holds the filters and paging for the invoice query. Lombok generates the accessors, equality, a
 * builder and both constructors.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * OpenInvoiceQueryRequest
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class OpenInvoiceQueryRequest {

    /**
    * 购方纳税人标识
    **/
    private String purchaserTaxNo;

    /**
    * 销方纳税人标识
    **/
    private String sellerTaxNo;

    /**
    * 认证状态
    **/
    private Integer authStatus;

    /**
     * Like authStatus, these are integer status codes whose meanings this class does not define.
     */
    private Integer verifyStatus;

    private Integer chargeUpStatus;

    private PageDomain pageInfo;

    private MsUserInfo userInfo;

}
