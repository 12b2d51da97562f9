package com.calnelor.phoenix.pim.bean;

import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;

import lombok.Data;

/**
 * 发票同步权限
 */
@Data
public class PimSyncOpType {
    /**
     * 操作类型：1-新增，2-覆盖公共属性和特有属性，3-覆盖特有属性，4-无权限
     */
    private int opType;
    /**
     * 操作的发票ID（新增时为新ID）
     */
    private Long opInvoiceId;
    /**
     * 已存在的发票
     */
    private PimInvoiceMainEntity invoiceEntity;
}
