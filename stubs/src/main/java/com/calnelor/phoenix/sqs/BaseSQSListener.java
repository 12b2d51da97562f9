// Stand-in for the maker's library com.calnelor.phoenix.sqs (BaseSQSListener): the base of the queue listeners (fed from RabbitMQ, see com.calnelor.stubs.SqsListenerRegistrar).
package com.calnelor.phoenix.sqs;

import java.util.Map;

public abstract class BaseSQSListener {

    /**
     * 处理一条消息,返回true表示处理完成(确认消息),false表示需要重新投递
     */
    public abstract boolean onMessage(String messageId, Map headers, String messageBody);
}
