// Stand-in for the maker's library com.calnelor.xplatmq.rabbit (RabbitmqService): sends to RabbitMQ through Spring AMQP's RabbitTemplate.
package com.calnelor.xplatmq.rabbit;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.amqp.core.AmqpAdmin;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.core.MessageProperties;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.rabbit.core.RabbitTemplate;

public class RabbitmqService {

    /**
     * 监听方绑定队列所用的topic交换机
     */
    public static final String TOPIC_EXCHANGE = "topicExchange";

    private final RabbitTemplate rabbitTemplate;

    private final AmqpAdmin amqpAdmin;

    private final Set<String> declaredQueues = ConcurrentHashMap.newKeySet();

    public RabbitmqService(RabbitTemplate rabbitTemplate, AmqpAdmin amqpAdmin) {
        this.rabbitTemplate = rabbitTemplate;
        this.amqpAdmin = amqpAdmin;
    }

    /**
     * 经topic交换机按路由键发送
     */
    public void sendByTopicExchange(String routingKey, String message) {
        rabbitTemplate.send(TOPIC_EXCHANGE, routingKey, toMessage(message, null));
    }

    /**
     * 直接发送到队列(队列不存在时先声明),headers作为消息头
     */
    public void send(String queueName, String message, Map<String, Object> headers) {
        if (declaredQueues.add(queueName)) {
            amqpAdmin.declareQueue(new Queue(queueName));
        }
        rabbitTemplate.send("", queueName, toMessage(message, headers));
    }

    private static Message toMessage(String message, Map<String, Object> headers) {
        MessageProperties properties = new MessageProperties();
        properties.setContentType(MessageProperties.CONTENT_TYPE_TEXT_PLAIN);
        properties.setContentEncoding(StandardCharsets.UTF_8.name());
        if (headers != null) {
            headers.forEach(properties::setHeader);
        }
        return new Message(message.getBytes(StandardCharsets.UTF_8), properties);
    }
}
