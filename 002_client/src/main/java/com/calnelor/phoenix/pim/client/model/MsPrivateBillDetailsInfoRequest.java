package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

/**
 * 对私单据维度查看详情入参
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsPrivateBillDetailsInfoRequest {
    /**
     * 单据ID
     */
    private Long billId;
}
