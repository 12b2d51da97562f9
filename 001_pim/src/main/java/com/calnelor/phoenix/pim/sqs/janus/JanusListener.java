/*
 * Callback that each integration-platform listener implements to receive one SealedMessage.
 */
package com.calnelor.phoenix.pim.sqs.janus;

import com.calnelor.apollo.msg.SealedMessage;

/**
 * 集成平台(janus)消息监听，实现类用 @JanusEventType 声明所监听的事件类型
 */
public interface JanusListener {

    void listener(SealedMessage sealedMessage);
}
