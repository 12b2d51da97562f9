package com.calnelor.phoenix.pim.client.model;

/**
 * 风险供应商
 */
public class BlockCompanyDTO {
}
