package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票付款分页查询入参
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsPimInvoiceGetPaymentListRequest {
    /**
     * 所属组织ID列表
     */
    private List<Long> orgIds;

    /**
     * 参数组
     */
    private List<MsPimInvoiceParamGroup> paramGroups = new ArrayList<>();

    /**
     * 起始页索引值
     */
    private Integer pageIndex;

    /**
     * 每页条数
     */
    private Integer pageRowCount;
}
