package com.calnelor.phoenix.pim.client.model;

/**
 * 发票修改业务标签校验返回
 */
public class MsUpdateBusinessTypeCheckResponse {
}
