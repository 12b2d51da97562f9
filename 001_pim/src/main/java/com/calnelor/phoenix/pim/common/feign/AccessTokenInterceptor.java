/*
 * A Feign interceptor that puts an access token into the x-app-token header of every request.
 * getToken first reads Redis under a key built from url and clientId. On a miss it fetches a token
 * from AccessClient with the client credentials and caches it for its lifetime less a margin.
 */
package com.calnelor.phoenix.pim.common.feign;

import com.alibaba.fastjson.JSONObject;
import com.calnelor.phoenix.cache.util.RedisUtil;
import com.calnelor.phoenix.pim.client.ucenter.constract.AccessClient;

import feign.RequestInterceptor;
import feign.RequestTemplate;

import lombok.AllArgsConstructor;
import org.apache.commons.lang3.StringUtils;

/**
 * 中台接口鉴权：通过 AccessClient 获取访问token，缓存到Redis直至过期，每次请求放入请求头
 */
@AllArgsConstructor
public class AccessTokenInterceptor implements RequestInterceptor {

    private static final String TOKEN_HEADER = "x-app-token";

    /** token 提前失效的秒数，避免使用临近过期的token */
    private static final long EXPIRE_AHEAD_SECONDS = 60L;

    private final AccessClient accessClient;

    private final String clientId;

    private final String secret;

    private final String url;

    private final RedisUtil redisUtil;

    @Override
    public void apply(RequestTemplate template) {
        template.header(TOKEN_HEADER, getToken());
    }

    private String getToken() {
        // The key includes url, so interceptors pointed at different hosts with the same clientId
        // keep separate tokens.
        String cacheKey = String.format("phoenix:pim:accessToken:%s:%s", url, clientId);
        Object cached = redisUtil.get(cacheKey);
        if (cached != null) {
            return cached.toString();
        }
        JSONObject response = accessClient.getToken(clientId, secret);
        String token = response == null ? null : response.getString("data");
        // A null response or an empty data field throws here, so the exception leaves apply and
        // the outgoing request is not sent without a token.
        if (StringUtils.isEmpty(token)) {
            throw new IllegalStateException("获取中台token失败,response:" + response);
        }
        // For example, expiresIn 7200 caches the token for 7140 seconds. expiresIn 60 or less, or
        // a missing field read as 0, skips caching, so the next request fetches a new token.
        long cacheSeconds = response.getLongValue("expiresIn") - EXPIRE_AHEAD_SECONDS;
        if (cacheSeconds > 0) {
            redisUtil.set(cacheKey, token, cacheSeconds);
        }
        return token;
    }
}
