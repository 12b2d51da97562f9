/*
 * Rewrites a request's JSON body as query parameters and then drops the body.
 */
package com.calnelor.phoenix.pim.common.feign;

import com.alibaba.fastjson.JSON;

import feign.RequestInterceptor;
import feign.RequestTemplate;

import java.nio.charset.StandardCharsets;

/**
 * 将JSON请求体中的字段转为查询参数，请求不再带请求体
 */
public class ParamsBodyToQueryInterceptor implements RequestInterceptor {

    @Override
    public void apply(RequestTemplate template) {
        byte[] body = template.body();
        // Requests with no body pass through unchanged.
        if (body == null || body.length == 0) {
            return;
        }
        JSON.parseObject(new String(body, StandardCharsets.UTF_8)).forEach((name, value) -> {
            // Null values are skipped and other values use toString, so {"a":1,"b":null} becomes
            // the single query a=1.
            if (value != null) {
                template.query(name, value.toString());
            }
        });
        // The body is cleared after copying so the fields are not sent twice.
        template.body(null, StandardCharsets.UTF_8);
    }
}
