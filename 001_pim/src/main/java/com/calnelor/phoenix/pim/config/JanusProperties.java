package com.calnelor.phoenix.pim.config;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 集成平台(janus)配置
 */
@Getter
@Setter
@Component
@ConfigurationProperties("janus")
public class JanusProperties {

    /** 下发集成平台的队列 */
    private String queueName;

    /** 集成平台网关地址 */
    private String janusGateWayUrl;

    /** 网关认证信息 */
    private String janusGateWayAuthentication;

    /** 网关调用方式 */
    private String janusGateWayRpcType;

    /** 目标接口action：imageBackAction、sendElectronicImageAction */
    private Map<String, String> targetInterfaceAction = new HashMap<>();
}
