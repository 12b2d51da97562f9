/*
 * Names the RabbitMQ queues this module uses; each value is the queue's name on the broker, and in
 * the bindings shown the same string also serves as the routing key on the topic exchange.
 * Producers and consumers must use identical strings, so changing a value moves a listener to a
 * differently named queue while messages already waiting under the old name stay there. Most names
 * follow a dotted "pim." or "openapi.pim." scheme, with req and resp marking request and reply
 * directions; a few, such as updateInvoiceStateInfoQueue and the it-bus-priority names, do not.
 */
package com.calnelor.phoenix.pim.rabbitmq;

/**
 * @description: RabbitMq队列信息
 **/
public class RabbitMqQueues {
    // 请求发票识别信息队列
    public static final String REQ_RECOGNIZE_QUEUE = "pim.req.recognize.queue";

    // 请求发票验真信息队列
    public static final String REQ_VERIFY_QUEUE = "pim.req.verify.queue";

    // 发票查验不通过请求
    public static final String REQ_VERIFY_FAIL_QUEUE = "pim.req.verify.fail.queue";

    // 发票认证失败请求
    public static final String REQ_AUTH_FAIL_QUEUE = "pim.req.auth.fail.queue";

    // 请求发票认证信息队列
    public static final String REQ_AUTH_QUEUE = "pim.req.auth.queue";

    // 请求卖方直连发票队列
    public static final String REQ_SELLER_DIRECT_QUEUE = "pim.req.sellerDirect.queue";

    // 请求卖方直连发票队列(协同方)
    public static final String REQ_SELLER_DIRECT_COORDINATION_QUEUE = "pim.req.sellerDirect.Coordination.queue";

    // 请求卖方提取发票队列
    public static final String REQ_SELLER_EXTRACT_QUEUE = "pim.req.sellerExtract.queue";

    // 请求卖方提取发票队列(协同方)
    public static final String REQ_SELLER_EXTRACT_COORDINATION_QUEUE = "pim.req.sellerExtract.Coordination.queue";

    // 请求卖方手工提取发票队列
    public static final String REQ_SELLER_MANUAL_QUEUE = "pim.req.sellerManual.queue";

    // 请求卖方手工提取发票队列(协同方)
    public static final String REQ_SELLER_MANUAL_COORDINATION_QUEUE = "pim.req.sellerManual.Coordination.queue";

    // 发票识别返回信息队列
    public static final String RESP_RECOGNIZE_QUEUE = "pim.resp.recognize.queue";

    // 发票验真返回信息队列
    public static final String RESP_VERIFY_QUEUE = "pim.resp.verify.queue";

    // 发票认证发送队列
    public static final String RESP_AUTH_QUEUE = "pim.resp.auth.queue";

    // 主动更新发票信息队列
    public static final String UPDATE_INVOICE_STATE_INFO_QUEUE = "updateInvoiceStateInfoQueue";

    // 导出进项发票
    public static final String EXPORT_INVOICE_QUEUE = "pim.export.invoice.queue";

    // 导出进项发票(海关增值税发票)
    public static final String EXPORT_CUSTOMS_QUEUE = "pim.customs.export.invoice.queue";

    // 付款状态修改
    public static final String INVOICE_PAYSTATUS_UPDATE_REQ = "pim.invoice.paystatus.update.queue";

    // 获取认证清单导出数据
    public static final String INVOICE_AUTHLIST_EXPORT_REQ = "pim.invoice.authlist.export.queue";

    // 海关缴款书认证结果查询(海关缴款书)
    public static final String REQ_CUSTOMS_PAYMENT_CHECK_RESULT_QUEUE = "pim.req.customsPayment.checkResult.queue";

    // 发票重发设置
    public static final String RE_SEND_INVOICE_QUEUE = "pim.resend.invoice.queue";

    // 票单匹配
    public static final String MATCH_BILL_INVOICE_QUEUE = "match.bill.invoice.queue";

    // 票单匹配结果返回
    public static final String SEND_MATCH_INVOICE_QUEUE = "send.match.invoice.queue";

    /**
     * 业务状态接收队列
     */
    public static final String OPENAPI_INVOICE_BUSINES_STATUS_UPDATE_REQ_QUEUE = "openapi.pim.invoice.busines.status.update.req.queue";
    /**
     * 自定义字段接收队列
     */
    public static final String OPENAPI_CUSTOMFIELD_REQ_QUEUE = "openapi.pim.customField.req.queue";
    /**
     * 开票信息接收队列
     */
    public static final String OPENAPI_TURNOUT_REQ_QUEUE = "openapi.pim.invoice.turnOut.req.queue";
    /**
     * 协同方发票状态变更发送队列
     */
    public static final String HIGH_SEND_COOPERATION_QUEUE = "it-bus-priority-high";
    /**
     * Low-priority counterpart of the cooperation-party status-change queue above; the three
     * it-bus-priority names carry no pim prefix.
     */
    public static final String LOW_SEND_COOPERATION_QUEUE = "it-bus-priority-low";
    /**
     * Medium-priority counterpart, completing the high, low and medium set.
     */
    public static final String MEDIUM_SEND_COOPERATION_QUEUE = "it-bus-priority-medium";

    /**
     * Business-status change queue under the openapi.pim prefix, separate from the
     * busines.status.update request queue declared earlier.
     */
    public static final String OPENAPI_PIM_BUSINESS_STATUS_CHANGE_QUEUE = "openapi.pim.business.status.change.queue";

    /**
     * 进项票验收成功，财务记账回写
     */
    public static final String OPENAPI_PIM_ACCEPT_ACCOUNTANT_QUEUE = "openapi.pim.accept.accountant.queue";
    /**
     * 进项发票支付
     */
    public static final String OPENAPI_PIM_ACCEPT_WARRANTBILL_QUEUE = "openapi.pim.accept.warrantBill.queue";
    /**
     * 预付款核销
     */
    public static final String OPENAPI_PIM_ACCEPT_COVERINGWARRANT_QUEUE = "openapi.pim.accept.coveringWarrant.queue";

    /**
     * 发票认证完成操作修改对应处理的状态
     */
    public static final String DEAL_INVOICE_AUTH_SATISFY_QUEUE = "pim.deal.auth.satisfy.queue";

    /**
     * 推送到bills进行后续的操作
     */
    public static final String PIM_BILLS_EXPORT_QUEUE = "pim.bills.export.queue";


    /**
     * 离线认证 导出离线认证结果
     */
    public static final String OFFLINE_AUTH_EXPORT_INVOICE_QUEUE = "offline.auth.export.invoice.queue";
}
