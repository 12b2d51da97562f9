/*
 * Gets a middle-platform access token and builds request headers that carry it. queryMiddleToken
 * first reads Redis; only on a miss does it call AccessClient with the configured client id and
 * secret, then caches the new token for a little less than its reported lifetime.
 */
package com.calnelor.phoenix.pim.common;

import com.alibaba.fastjson.JSONObject;
import com.calnelor.phoenix.cache.util.RedisUtil;
import com.calnelor.phoenix.pim.client.ucenter.constract.AccessClient;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Component;

/**
 * 中台开放接口调用工具：获取访问token(与中台Feign客户端共用Redis缓存)、组装请求头
 */
@Component
public class OpenapiTools {

    /** token 提前失效的秒数，避免使用临近过期的token */
    private static final long EXPIRE_AHEAD_SECONDS = 60L;

    @Autowired
    private OpenapiSettings openapiSettings;

    @Autowired
    private AccessClient accessClient;

    @Autowired
    private RedisUtil redisUtil;

    public String queryMiddleToken() {
        // The key includes both the URL and the client id, so different platforms or apps never
        // share a token.
        String cacheKey = String.format("phoenix:pim:accessToken:%s:%s", openapiSettings.getMiddleUrl(), openapiSettings.getMiddleClientId());
        Object cached = redisUtil.get(cacheKey);
        if (cached != null) {
            // A cached value is returned without an age check, leaving freshness to the Redis
            // expiry.
            return cached.toString();
        }
        JSONObject response = accessClient.getToken(openapiSettings.getMiddleClientId(), openapiSettings.getMiddleSecret());
        String token = response == null ? null : response.getString("data");
        if (StringUtils.isEmpty(token)) {
            // A null reply or a missing data field is raised as an error instead of returning
            // null.
            throw new IllegalStateException("获取中台token失败,response:" + response);
        }
        // With expiresIn 7200 the token is cached for 7140 seconds. A missing expiresIn reads as 0
        // through getLongValue.
        long cacheSeconds = response.getLongValue("expiresIn") - EXPIRE_AHEAD_SECONDS;
        // When expiresIn is 60 or less, the token is returned but not cached, so the next call
        // fetches a new one.
        if (cacheSeconds > 0) {
            redisUtil.set(cacheKey, token, cacheSeconds);
        }
        return token;
    }

    public HttpHeaders getHttpHeaders(String token) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        // The token is sent in the x-app-token header next to a JSON content type.
        headers.add("x-app-token", token);
        return headers;
    }
}
