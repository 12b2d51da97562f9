package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 影像采集推送的单据信息
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsBillInfo {
    /**
     * 单据业务类型：1-对私,2-对公
     */
    private Integer bussinessType;

    /**
     * 所属组织ID
     */
    private Long orgId;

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
     * 单据影像地址
     */
    private String billUrl;

    /**
     * 部门
     */
    private String section;

    /**
     * 供应商名称
     */
    private String supplierName;

    /**
     * 供应商代码
     */
    private String supplierCode;

    /**
     * 提交人id
     */
    private String submitUserId;

    /**
     * 提交人
     */
    private String submitUserName;

    /**
     * 单据金额（应付金额）
     */
    private BigDecimal billAmount;

    /**
     * 分摊比例
     */
    private BigDecimal shareScale;

    /**
     * 记账状态：0-未记账,1-已记账
     */
    private Integer chargeUpStatus;

    /**
     * 标记
     */
    private Integer tagCode;
}
