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

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Configuration(proxyBeanMethods = false)
@Import({RabbitmqService.class, RedisUtil.class, SwitchService.class, OssUtil.class, IDGenerator.class, FileTools.class,
        MonitorFacade.class, SqsService.class, SqsListenerRegistrar.class})
public class StubsAutoConfiguration {

    @Bean
    public UserInfoHolder<UserInfo> userInfoHolder() {
        return new UserInfoHolder<>();
    }
}
