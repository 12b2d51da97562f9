package com.calnelor.phoenix.pim.service.multicommand;

import com.calnelor.phoenix.pim.client.model.MsUserInfo;

import java.util.List;

/**
 * 发票批量操作命令
 */
public interface InvoiceCommand {

    /**
     * 对发票执行操作
     *
     * @param invoiceIds 发票主键
     * @param userInfo   操作人
     */
    void operate(List<Long> invoiceIds, MsUserInfo userInfo);
}
