package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

/**
 * 外部删除单据入参
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsBillInfoRequest {
    /**
     * 集团ID
     */
    private Long groupId;

    /**
     * 公司代码
     */
    private String companyCode;

    /**
     * 单号
     */
    private String billNo;

    /**
     * 会计年度
     */
    private String accountantYear;
}
