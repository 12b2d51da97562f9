/*
 * Binds the middle-platform URL, client id and secret from properties under openapi.setting.
 * OpenapiTools uses all three to fetch access tokens and to build their cache key.
 */
package com.calnelor.phoenix.pim.common;

import lombok.Getter;
import lombok.Setter;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 中台开放接口配置
 */
@Getter
@Setter
@Component
@ConfigurationProperties("openapi.setting")
public class OpenapiSettings {

    /** 中台地址 */
    private String middleUrl;

    private String middleClientId;

    private String middleSecret;
}
