package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

/**
 * 对公单据维度查看入参
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsPublicBillDetailsInfoRequest {
    /**
     * 单据ID
     */
    private Long billId;
}
