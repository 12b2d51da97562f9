/*
 * Holds a user's id, name, group, and related tenant and organization ids, with Lombok generating
 * accessors, equality, a builder and both constructors.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Only the no-args constructor starts orgIds as an empty list; the builder leaves it null unless
 * set, since its initializer lacks Builder.Default.
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class UserInfo {

    /**
     * 用户id
     */
    private Long sysUserId;

    /**
     * 用户名
     */
    private String sysUserName;
    /**
     * 用户所在群组id
     */
    private Long groupId;

    /**
     * 用户所在群组code
     */
    private String groupCode;




    /**
     * 用户所拥有的信息的租户id
     */
    private List<Long> relatedTenantIds;

    // 用户的所属机构id集合
    private List<Long> orgIds = new ArrayList<>();

}
