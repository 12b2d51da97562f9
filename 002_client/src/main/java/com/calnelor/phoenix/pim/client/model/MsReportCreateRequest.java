package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

import java.util.List;

/**
 * 组装报表数据入参
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsReportCreateRequest {
    /**
     * 所属组织ID列表
     */
    private List<Long> orgIds;

    /**
     * 单据业务类型：1-对私,2-对公
     */
    private Integer bussinessType;

    /**
     * 会计年度
     */
    private String accountantYear;
}
