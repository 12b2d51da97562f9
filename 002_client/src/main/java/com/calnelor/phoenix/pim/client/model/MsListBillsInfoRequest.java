package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

import java.util.List;

/**
 * 单据列表查询入参
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsListBillsInfoRequest {
    /**
     * 集团ID
     */
    private Long groupId;

    /**
     * 所属组织ID列表
     */
    private List<Long> orgIds;

    /**
     * 用户id(导出时接收消息)
     */
    private Long sysUserId;

    /**
     * 用户名称
     */
    private String sysUserName;

    /**
     * 单据业务类型：1-对私,2-对公
     */
    private Integer bussinessType;

    /**
     * 公司代码
     */
    private String companyCode;

    /**
     * 单号
     */
    private String billNo;

    /**
     * 会计凭证号
     */
    private String accountantNo;

    /**
     * 会计年度
     */
    private String accountantYear;

    /**
     * 供应商名称(模糊查询)
     */
    private String supplierName;

    /**
     * 占用状态：0-未占用,1-有剩余,2-已完成,3-已超出
     */
    private Integer occupationStatus;

    /**
     * 记账状态：0-未记账,1-已记账
     */
    private Integer chargeUpStatus;

    /**
     * 起始页索引值
     */
    private Integer pageIndex;

    /**
     * 每页条数
     */
    private Integer pageRowCount;
}
