package com.calnelor.phoenix.pim.client.model;

/**
 * 获取申请统计跳转的公司与征期集合入参
 */
public class MsGetStatisticJumpCompanysRequest {
}
