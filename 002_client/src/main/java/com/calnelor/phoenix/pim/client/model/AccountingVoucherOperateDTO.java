/*
 * Carries one accounting-voucher operation request, bundling an operation type code, the target id
 * list, user information and a single voucher row.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Lombok generates accessors, equality, toString, both constructors and a builder; nothing checks
 * the fields, so any of them may be null.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class AccountingVoucherOperateDTO {

    /**
     * 操作类型
     */
    private Integer operateType;

    /**
     * 要操作的 id
     */
    private List<Long> ids;

    /**
     * 用户信息
     */
    private UserInfo userInfo;

    /**
     * 行数据
     */
    private AccountingVoucherDTO row;

}
