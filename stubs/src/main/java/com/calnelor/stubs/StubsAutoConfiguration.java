// Registers the beans of the stand-ins for the maker's libraries (see META-INF/spring.factories).
package com.calnelor.stubs;

import com.calnelor.general.core.switchs.SwitchService;
import com.calnelor.monitor.sdk.MonitorFacade;
import com.calnelor.phoenix.cache.util.RedisUtil;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.oss.OssUtil;
import com.calnelor.purchaser.common.utils.FileTools;
import com.calnelor.xplat.aws.sqs.SqsService;
import com.calnelor.xplatframework.apimodel.UserInfo;
import com.calnelor.xplatframework.spring.domain.UserInfoHolder;
import com.calnelor.xplatmq.rabbit.RabbitmqService;

import org.slf4j.LoggerFactory;
import org.springframework.amqp.AmqpRejectAndDontRequeueException;
import org.springframework.amqp.rabbit.listener.api.RabbitListenerErrorHandler;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.web.client.RestTemplate;

@Configuration(proxyBeanMethods = false)
@Import({RabbitmqService.class, RedisUtil.class, SwitchService.class, OssUtil.class, IDGenerator.class, FileTools.class,
        MonitorFacade.class, SqsService.class, SqsListenerRegistrar.class})
public class StubsAutoConfiguration {

    @Bean
    public UserInfoHolder<UserInfo> userInfoHolder() {
        return new UserInfoHolder<>();
    }

    /** the rabbit library's listener error handler: logs the failed message and drops it (no redelivery loop) */
    @Bean
    public RabbitListenerErrorHandler mqErrorHandler() {
        return (amqpMessage, message, exception) -> {
            LoggerFactory.getLogger("mqErrorHandler").error("MQ消息处理异常, queue:{}, body:{}",
                    amqpMessage.getMessageProperties().getConsumerQueue(), new String(amqpMessage.getBody()), exception);
            throw new AmqpRejectAndDontRequeueException(exception);
        };
    }

    /** the framework's shared RestTemplate, which the services autowire */
    @Bean
    @ConditionalOnMissingBean
    public RestTemplate restTemplate() {
        return new RestTemplate();
    }
}
