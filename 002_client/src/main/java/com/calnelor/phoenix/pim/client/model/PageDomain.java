package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

/**
 * 分页查询参数
 */
@Data
public class PageDomain {

    /**
     * 当前页
     */
    private Integer pageNum;

    /**
     * 每页行数
     */
    private Integer pageSize;

    /**
     * 排序列
     */
    private String orderByColumn;

    /**
     * 排序方向 asc/desc
     */
    private String isAsc;
}
