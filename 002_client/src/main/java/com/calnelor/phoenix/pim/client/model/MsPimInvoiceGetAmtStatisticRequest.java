package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票金额统计入参
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsPimInvoiceGetAmtStatisticRequest {
    /**
     * 所属组织ID列表
     */
    private List<Long> orgIds;

    /**
     * 参数组
     */
    private List<MsPimInvoiceParamGroup> paramGroups = new ArrayList<>();
}
