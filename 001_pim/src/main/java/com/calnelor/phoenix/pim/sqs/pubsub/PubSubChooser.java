/*
 * Handler contract for pubsub messages. The dispatcher keys each implementation by requestName()
 * and only logs the result of solve.
 */
package com.calnelor.phoenix.pim.sqs.pubsub;

import com.calnelor.janus.pubsub.sdk.msg.SealedMessage;

/**
 * 发布订阅(pubsub)消息处理，按 requestName 选择
 */
public interface PubSubChooser {

    String requestName();

    /**
     * 处理消息，返回是否处理完成
     */
    boolean solve(SealedMessage sealedMessage);
}
