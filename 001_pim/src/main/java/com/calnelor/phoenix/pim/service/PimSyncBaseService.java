package com.calnelor.phoenix.pim.service;

import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncResponse;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInRespEntity;

/**
 * 发票同步各来源处理服务的基类：同步结果的回复
 */
public abstract class PimSyncBaseService {

    /**
     * 处理发票同步接口响应结果
     *
     * @param respEntity 响应实体数据
     * @param replyJson  响应实体JSON数据
     * @param isMakeUp   是否补偿消息
     * @return 是否回复成功
     */
    public abstract boolean handleReply(PimInvoiceInRespEntity respEntity, String replyJson, boolean isMakeUp);

    /**
     * 回复同步消息
     */
    public abstract void sendReplyMsg(MsPimInvoiceSyncResponse syncResponse);
}
