/*
 * Carries a verify response with per-line details as a Lombok @Data bean whose fields all start
 * null.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;

import lombok.Data;

/**
 * @Description 查验服务接口响应结果对象
 */
@Data
public class PimDistributeVerifyResult extends PimDistributeBaseBean {

    private List<PimDistributeDetailBean> details;

    private String machineCode = null;

    private String checkCode = null;

    private String cipherText = null;

    private Integer veriStatus = null;

    /**
     * Request and response times are plain strings, and no format is enforced here.
     */
    private String veriRequestTime = null;

    private String veriResponseTime = null;

    private String veriUserName = null;

    private String veriRemark = null;

    private String taskId = null;

}
