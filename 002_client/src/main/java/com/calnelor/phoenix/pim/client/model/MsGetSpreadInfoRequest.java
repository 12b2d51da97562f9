package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

/**
 * 获取车辆信息入参
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsGetSpreadInfoRequest {
    /**
     * 发票ID
     */
    private Long invoiceId;
}
