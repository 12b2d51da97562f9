package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票总数查询入参
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsPimInvoiceGetCountRequest {
    /**
     * 所属组织ID列表
     */
    private List<Long> orgIds;

    /**
     * 参数组
     */
    private List<MsPimInvoiceParamGroup> paramGroups = new ArrayList<>();
}
