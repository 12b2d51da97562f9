/*
 * Carries a match response; Lombok @Data generates accessors, equals, hashCode and toString for
 * these fields.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;

import lombok.Data;

/**
 * @Description 配单服务接口响应结果对象
 */
@Data
public class PimDistributeMatchResult extends PimDistributeBaseBean {

    private List<String> originalBussinessNos;

    private String bussinessNo = null;

    private Integer matchStatus = null;

    /**
     * Kept as text, so any numeric parsing falls to the caller.
     */
    private String matchAmount = null;

    private String matchTime = null;

    private Integer matchType = null;

    private Integer veriStatus = null;

    private Integer recogStatus = null;
}
