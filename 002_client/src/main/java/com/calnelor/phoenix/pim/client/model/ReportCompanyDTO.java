package com.calnelor.phoenix.pim.client.model;

/**
 * 公司报表查询条件
 */
public class ReportCompanyDTO {
}
