package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票分页查询入参
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsPimInvoiceGetPageRequest {
    /**
     * 用户所属集团ID
     */
    private Long userGroupId;

    /**
     * 所属组织ID列表
     */
    private List<Long> orgIds;

    /**
     * 参数组
     */
    private List<MsPimInvoiceParamGroup> paramGroups = new ArrayList<>();

    /**
     * 返回字段
     */
    private List<String> fields;

    /**
     * 起始页索引值
     */
    private Integer pageIndex;

    /**
     * 每页条数
     */
    private Integer pageRowCount;

    /**
     * 排序字段
     */
    private List<String> orders;

    /**
     * 排序方式(asc/desc)
     */
    private List<String> orderSort;
}
