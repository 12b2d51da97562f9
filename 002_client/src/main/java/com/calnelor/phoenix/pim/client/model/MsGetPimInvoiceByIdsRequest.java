package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;

import java.util.List;

import lombok.Data;

/**
 * 根据发票ID集合获取发票入参
 */
@ApiModel(description = "根据发票ID集合获取发票入参")
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class MsGetPimInvoiceByIdsRequest {

    /**
     * 发票ID集合
     */
    private List<Long> invoiceIds;

    /**
     * 用户信息
     */
    private MsUserInfo userInfo;
}
