package com.calnelor.phoenix.pim.client.model;

/**
 * es分组统计返回结果
 */
public class MsPimAuthCountResponse {
}
