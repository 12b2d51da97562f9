package com.calnelor.phoenix.pim.common;

import com.calnelor.phoenix.cache.util.RedisUtil;
import com.calnelor.phoenix.pim.config.PimSettings;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

/**
 * 中台开放接口调用工具：获取访问token、组装请求头
 */
@Component
public class OpenapiTools {
    private static final Logger log = LoggerFactory.getLogger(OpenapiTools.class);

    private static final String MIDDLE_TOKEN_KEY = "phoenix:pim:middleToken";

    @Autowired
    private OpenapiSettings openapiSettings;

    @Autowired
    private RestTemplate restTemplate;

    @Autowired
    private RedisUtil redisUtil;

    @Autowired
    private PimSettings pimSettings;

    /**
     * 获取中台访问token，优先取缓存
     */
    public String queryMiddleToken() {
        Object cached = redisUtil.get(MIDDLE_TOKEN_KEY);
        if (cached != null && StringUtils.isNotEmpty(cached.toString())) {
            return cached.toString();
        }
        Map<String, String> body = new HashMap<>();
        body.put("clientId", openapiSettings.getMiddleClientId());
        body.put("secret", openapiSettings.getMiddleSecret());
        Map<?, ?> response = restTemplate.postForObject(openapiSettings.getMiddleUrl() + "/api/auth-center/account/v1/app/token", body, Map.class);
        Object token = response == null ? null : response.get("data");
        if (token == null || StringUtils.isEmpty(token.toString())) {
            log.error("获取中台token失败,response:{}", response);
            throw new IllegalStateException("获取中台token失败");
        }
        redisUtil.set(MIDDLE_TOKEN_KEY, token.toString(), pimSettings.getAccessTokenValidTimeInSeconds());
        return token.toString();
    }

    public HttpHeaders getHttpHeaders(String token) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        headers.add("x-app-token", token);
        return headers;
    }
}
