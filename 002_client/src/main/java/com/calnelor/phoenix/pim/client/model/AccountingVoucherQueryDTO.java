/*
 * Query criteria for accounting vouchers (accountant number, upload month, accounting period,
 * purchaser company name), plus paging and the caller's user and tenant details, with
 * Lombok-generated accessors, builder and constructors.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class AccountingVoucherQueryDTO {
    /**
     * 会计编号
     */
    private String accountantNo;

    /**
     * 上传月份
     */
    private String uploadMonth;

    /**
     * 会计期间
     */
    private String chargeUpPeriod;

    /**
     * 购方企业名称
     */
    private String purchaserName;

    // 分页查询起始页，每页行数
    private PageDomain pageInfo;

    // 用户租户信息
    private UserInfo userInfo;

}
