package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;

import lombok.Data;

/**
 * 影像识别同步单据信息
 */
@ApiModel(description = "影像识别同步单据信息")
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class MsPimBillSyncRecognizeMain {

    /**
     * 单据类型（对公/对私）
     */
    private Integer bussinessType;

    /**
     * 审核人编号
     */
    private String accountantNo;
}
