package com.calnelor.phoenix.pim.bean;

import lombok.Data;

/**
 * 黑名单接口返回的黑名单信息
 */
@Data
public class BlackListResponseBean {
    /**
     * 黑名单原因
     */
    private String blackRemark;
    /**
     * 黑名单类型：private、public、STA、both
     */
    private String sourceType;
}
