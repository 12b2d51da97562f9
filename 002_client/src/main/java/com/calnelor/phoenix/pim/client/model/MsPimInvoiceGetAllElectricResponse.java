package com.calnelor.phoenix.pim.client.model;

/**
 * 单张全电发票信息返回结果
 */
public class MsPimInvoiceGetAllElectricResponse {
}
