package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;

import java.util.List;

import lombok.Data;

/**
 * 运维发票筛选条件
 */
@ApiModel(description = "运维发票筛选条件")
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class MsOpsInvoiceFiltersConditionRequest {

    /**
     * 下发方式
     */
    private List<Integer> sendType;

    /**
     * 筛选字段
     */
    private List<MsOpsInvoiceRequestField> filters;
}
