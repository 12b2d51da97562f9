package com.calnelor.phoenix.pim.client.model;

/**
 * 对私单据维度查看详情返回
 */
public class MsPrivateBillDetailsInfoResponse {
}
