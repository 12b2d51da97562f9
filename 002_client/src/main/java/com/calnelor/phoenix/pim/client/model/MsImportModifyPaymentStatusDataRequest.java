package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;

import java.util.List;

import lombok.Data;

/**
 * 导入修改付款状态数据入参
 */
@ApiModel(description = "导入修改付款状态数据入参")
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class MsImportModifyPaymentStatusDataRequest {

    /**
     * 文件地址
     */
    private String fileUrl;

    /**
     * 文件大小
     */
    private Integer fileSize;

    /**
     * 上传文件名
     */
    private String uploadFileName;

    /**
     * 用户所属机构ID集合
     */
    private List<Long> orgIds;

    /**
     * 集团ID
     */
    private Long userGroupId;

    /**
     * 用户ID
     */
    private Long sysUserId;

    /**
     * 用户名
     */
    private String sysUserName;
}
