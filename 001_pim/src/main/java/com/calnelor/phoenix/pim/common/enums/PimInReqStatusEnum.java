/*
 * Single request-processing state, processed successfully, with Integer code 1 from code().
 */
package com.calnelor.phoenix.pim.common.enums;

/**
 * 请求处理状态
 */
public enum PimInReqStatusEnum {
    // 处理成功
    SUCCESS_DO(1);

    private final Integer code;

    PimInReqStatusEnum(Integer code) {
        this.code = code;
    }

    public Integer code() {
        return code;
    }
}
