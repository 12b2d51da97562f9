package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class PimDistributeAuthResult extends PimDistributeBaseBean {

    /**认证状态*/
    private Integer authStatus = null;

    /**勾选标识*/
    private Integer authStyle = null;

    /**业务所属期 YYYYMM*/
    private String authBussiDate = null;

    /**税款所属期 YYYYMM*/
    private String authTaxPeriod = null;

    /**请求时间*/
    private String authRequestTime = null;
    /**勾选时间*/
    private String checkTime = null;

    /**响应时间*/
    private String authResponseTime = null;

    /**请求人名称*/
    private String authRequestUserName = null;

    /**有效税额 2位小数*/
    private String effectiveTaxAmount = null;
    /**抵扣用途 1代表抵扣*/
    private Integer authUse = null;

    /** 备注信息 */
    private String authRemark = null;

    /**不能抵扣原因*/
    private String bdkReason = null;

}
