package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

import java.util.ArrayList;
import java.util.List;

/**
 * 认证状态汇总入参
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsAuthStatusTotalRequest {
    /**
     * 所属组织ID列表
     */
    private List<Long> orgIds;

    /**
     * 参数组
     */
    private List<MsPimInvoiceParamGroup> paramGroups = new ArrayList<>();
}
