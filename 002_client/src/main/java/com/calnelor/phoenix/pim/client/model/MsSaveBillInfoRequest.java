package com.calnelor.phoenix.pim.client.model;

/**
 * 对公单据保存入参
 */
public class MsSaveBillInfoRequest {
}
