package com.calnelor.phoenix.pim.client.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票查询参数类
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class InvoiceQueryDTO {

    /**
     * 当前页
     */
    private Integer pageIndex;

    /**
     * 分页数量
     */
    private Integer pageRowCount;

    /**
     * 参数组
     */
    @Builder.Default
    private List<InvoiceQueryParamGroupDTO> paramGroups = new ArrayList<>();

    /**
     * 显示结果字段
     */
    @Builder.Default
    private List<String> fields = new ArrayList<>();

    /**
     * 排序
     */
    @Builder.Default
    private List<String> orders = new ArrayList<>();

    /**
     * 排序
     */
    @Builder.Default
    private List<String> orderSort = new ArrayList<>();

    /**
     * 用户组id
     */
    private Long userGroupId;

    /**
     * 关联租户id
     */
    private List<Long> relatedTenantIds;

    /**
     * 关联机构Id
     */
    @Builder.Default
    private List<Long> orgIds = new ArrayList<>();

    /**
     * 用户名
     */
    private String userName;

    /**
     * 是否忽略机构Id
     */
    private Boolean isIgnoreOrgId;

}
