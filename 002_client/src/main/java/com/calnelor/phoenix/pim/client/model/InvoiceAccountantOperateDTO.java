package com.calnelor.phoenix.pim.client.model;

/**
 * 发票与记账凭证数据操作(修改、删除)
 */
public class InvoiceAccountantOperateDTO {
}
