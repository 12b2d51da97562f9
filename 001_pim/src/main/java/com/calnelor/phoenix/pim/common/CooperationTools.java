/*
 * Posts a message, together with string properties as headers, to a named RabbitMQ queue through
 * RabbitmqService. Success is reported as a boolean instead of by throwing.
 */
package com.calnelor.phoenix.pim.common;

import com.calnelor.xplatmq.rabbit.RabbitmqService;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 协同/集成平台消息下发工具：消息连同属性投递到指定队列
 */
@Component
public class CooperationTools {
    private static final Logger log = LoggerFactory.getLogger(CooperationTools.class);

    @Autowired
    private RabbitmqService rabbitmqService;

    /**
     * 下发消息
     * @param queueName  目标队列
     * @param message    消息内容
     * @param properties 消息属性
     * @return 是否发送成功
     */
    public boolean sendCooperation(String queueName, String message, Map<String, String> properties) {
        // A blank queue name means no target is set. It is logged and reported as failure without
        // reaching the broker.
        if (StringUtils.isBlank(queueName)) {
            log.warn("sendCooperation未配置目标队列,properties:{}", properties);
            return false;
        }
        try {
            // The properties are copied into a new Map<String, Object> because send takes
            // Object-valued headers. Null properties become empty headers, and the caller's map is
            // not passed on.
            Map<String, Object> headers = properties == null ? new HashMap<>() : new HashMap<>(properties);
            rabbitmqService.send(queueName, message, headers);
            return true;
        } catch (Exception e) {
            // Any send exception is logged and returned as false, so callers must check the
            // result.
            log.error("sendCooperation发送异常,queueName:{},properties:{}", queueName, properties, e);
            return false;
        }
    }
}
