// Stand-in for the SQS listening of the maker's libraries (com.calnelor.xplat.aws, com.calnelor.phoenix.sqs): each bean annotated
// @SQSListener(queueName = X) receives the messages of RabbitMQ queue X through a Spring AMQP listener container.
package com.calnelor.stubs;

import com.calnelor.phoenix.sqs.BaseSQSListener;
import com.calnelor.xplat.aws.spring.annotation.SQSListener;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.core.AcknowledgeMode;
import org.springframework.amqp.core.MessageProperties;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.rabbit.annotation.RabbitListenerConfigurer;
import org.springframework.amqp.rabbit.config.SimpleRabbitListenerEndpoint;
import org.springframework.amqp.rabbit.listener.RabbitListenerEndpointRegistrar;
import org.springframework.amqp.rabbit.listener.api.ChannelAwareMessageListener;
import org.springframework.aop.support.AopUtils;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.core.annotation.AnnotationUtils;

public class SqsListenerRegistrar implements RabbitListenerConfigurer {

    private static final Logger log = LoggerFactory.getLogger(SqsListenerRegistrar.class);

    private final ConfigurableListableBeanFactory beanFactory;

    public SqsListenerRegistrar(ConfigurableListableBeanFactory beanFactory) {
        this.beanFactory = beanFactory;
    }

    @Override
    public void configureRabbitListeners(RabbitListenerEndpointRegistrar registrar) {
        beanFactory.getBeansOfType(BaseSQSListener.class).forEach((name, listener) -> {
            SQSListener sqs = AnnotationUtils.findAnnotation(AopUtils.getTargetClass(listener), SQSListener.class);
            if (sqs == null) {
                return;
            }
            // 注册为Queue bean,由RabbitAdmin在连接时声明
            beanFactory.registerSingleton(name + ".sqsQueue", new Queue(sqs.queueName()));
            SimpleRabbitListenerEndpoint endpoint = new SimpleRabbitListenerEndpoint();
            endpoint.setId("sqs." + name);
            endpoint.setQueueNames(sqs.queueName());
            endpoint.setAckMode(AcknowledgeMode.MANUAL);
            endpoint.setMessageListener((ChannelAwareMessageListener) (message, channel) -> {
                MessageProperties properties = message.getMessageProperties();
                Map<String, Object> headers = sqs.attributeAll() ? properties.getHeaders() : Collections.emptyMap();
                boolean done;
                try {
                    done = listener.onMessage(properties.getMessageId(), headers, new String(message.getBody(), StandardCharsets.UTF_8));
                } catch (Exception e) {
                    log.error("SQS消息处理异常,queue:{}", sqs.queueName(), e);
                    done = false;
                }
                if (done) {
                    channel.basicAck(properties.getDeliveryTag(), false);
                } else {
                    // 未处理完成的消息重新投递一次,再次失败则丢弃
                    channel.basicNack(properties.getDeliveryTag(), false, !properties.isRedelivered());
                }
            });
            registrar.registerEndpoint(endpoint);
        });
    }
}
