package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * 根据查询条件汇总发票金额入参
 */
@ApiModel(description = "根据查询条件汇总发票金额入参")
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class MsInvoiceAmountAggregationRequest {

    /**
     * 集团ID
     */
    private Long userGroupId;

    /**
     * 用户所属机构ID集合
     */
    private List<Long> orgIds;

    /**
     * 查询参数组
     */
    private List<MsPimInvoiceParamGroup> paramGroups = new ArrayList<>();
}
