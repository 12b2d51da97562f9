/*
 * Builds Feign clients for the platform interfaces. The constructor fixes Jackson JSON encoding,
 * decoding and request options. basePath and requestInterceptor configure the shared builder
 * fluently, and buildClient targets a given Api subtype at the stored base path, so set basePath
 * first.
 */
package com.calnelor.phoenix.pim.common.feign;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import feign.Feign;
import feign.Request;
import feign.RequestInterceptor;
import feign.jackson.JacksonDecoder;
import feign.jackson.JacksonEncoder;

/**
 * 中台接口客户端构建：JSON 编解码，按 basePath 生成 {@link Api} 接口的实现
 */
public class ApiClient {

    /**
     * Marker interface; only its subtypes can be passed to buildClient.
     */
    public interface Api {
    }

    private final Feign.Builder feignBuilder;

    private String basePath;

    public ApiClient(Request.Options options) {
        // Unknown JSON properties are ignored, so extra response fields do not fail decoding.
        ObjectMapper objectMapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        feignBuilder = Feign.builder()
                .encoder(new JacksonEncoder(objectMapper))
                .decoder(new JacksonDecoder(objectMapper))
                .options(options);
    }

    public ApiClient basePath(String basePath) {
        this.basePath = basePath;
        return this;
    }

    public ApiClient requestInterceptor(RequestInterceptor interceptor) {
        feignBuilder.requestInterceptor(interceptor);
        return this;
    }

    public <T extends Api> T buildClient(Class<T> clientClass) {
        // Each call builds a new client from the same builder, so interceptors registered earlier
        // apply to every client built afterwards.
        return feignBuilder.target(clientClass, basePath);
    }
}
