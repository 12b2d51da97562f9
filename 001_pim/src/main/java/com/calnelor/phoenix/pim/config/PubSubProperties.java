package com.calnelor.phoenix.pim.config;

import lombok.Getter;
import lombok.Setter;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 发布订阅消息配置
 */
@Getter
@Setter
@Component
@ConfigurationProperties("pubsub")
public class PubSubProperties {

    /** 消息所属环境 */
    private String env;
}
