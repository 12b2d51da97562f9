/*
 * Registers one Elasticsearch RestHighLevelClient bean for the single host in
 * pim.elasticsearch.url, which falls back to a local node when the property is unset.
 */
package com.calnelor.phoenix.pim.config;

import org.apache.http.HttpHost;
import org.elasticsearch.client.RestClient;
import org.elasticsearch.client.RestHighLevelClient;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * ES客户端配置
 */
@Configuration
public class EsConfiguration {

    @Value("${pim.elasticsearch.url:http://127.0.0.1:19200}")
    private String url;

    @Bean
    public RestHighLevelClient restHighLevelClient() {
        return new RestHighLevelClient(RestClient.builder(HttpHost.create(url)));
    }
}
