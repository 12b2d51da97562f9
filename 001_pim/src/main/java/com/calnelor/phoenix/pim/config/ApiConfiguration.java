/*
 * Registers Feign clients built through ApiClient. Most point at userCenterUrl and carry an
 * AccessTokenInterceptor given accessClient, the client id, secret, base URL and RedisUtil.
 * TaxWareClient also gets ParamsBodyToQueryInterceptor. accessClient and specialInvoiceClient have
 * no interceptors. Because the class is a @Configuration, the accessClient() calls inside the
 * helpers go through Spring's bean-method proxy and return the singleton bean.
 */
package com.calnelor.phoenix.pim.config;

import com.calnelor.phoenix.cache.util.RedisUtil;
import com.calnelor.phoenix.pim.client.ucenter.constract.AccessClient;
import com.calnelor.phoenix.pim.client.ucenter.constract.BlackClient;
import com.calnelor.phoenix.pim.client.ucenter.constract.BpmClient;
import com.calnelor.phoenix.pim.client.ucenter.constract.LogisticsClient;
import com.calnelor.phoenix.pim.client.ucenter.constract.MessageMiddleClient;
import com.calnelor.phoenix.pim.client.ucenter.constract.MiddleInvoiceClient;
import com.calnelor.phoenix.pim.client.ucenter.constract.SensitiveClient;
import com.calnelor.phoenix.pim.client.ucenter.constract.SmsEmailClient;
import com.calnelor.phoenix.pim.client.ucenter.constract.SpecialInvoiceClient;
import com.calnelor.phoenix.pim.client.ucenter.constract.TaxWareClient;
import com.calnelor.phoenix.pim.common.feign.AccessTokenInterceptor;
import com.calnelor.phoenix.pim.common.feign.ApiClient;
import com.calnelor.phoenix.pim.common.feign.ParamsBodyToQueryInterceptor;

import feign.Request;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ApiConfiguration {

    private static final Logger log = LoggerFactory.getLogger(ApiConfiguration.class);

    /**
     * The literal after the colon applies only when the property is absent; the same holds for the
     * three settings below.
     */
    @Value("${special.invoiceUrl:https://invoice-service.example}")
    private String specialInvoiceUrl;

    @Value("${openapi.setting.middleUrl:http://paas.example}")
    private String userCenterUrl;

    @Value("${openapi.setting.middleClientId:YOUR_CLIENT_ID}")
    private String clientId;

    @Value("${openapi.setting.middleSecret:YOUR_CLIENT_SECRET}")
    private String secret;

    @Autowired
    private RedisUtil redisUtil;


    @Bean
    public AccessClient accessClient (){
        // Built without interceptors, this client is handed to every AccessTokenInterceptor
        // created by the helpers.
        return new ApiClient(new Request.Options())
                .basePath(userCenterUrl)
                .buildClient(AccessClient.class);
    }

    /**
     * Each call creates a fresh ApiClient and a fresh interceptor, so no two clients share an
     * interceptor instance. new Request.Options() leaves Feign's default timeouts in place.
     */
    private <T extends ApiClient.Api> T getClient (Class<T> clazz){
        return new ApiClient(new Request.Options())
                .basePath(userCenterUrl)
                .requestInterceptor(new AccessTokenInterceptor(accessClient(), clientId, secret, userCenterUrl, redisUtil))
                .buildClient(clazz);
    }

    /**
     * Interceptors run in registration order, so the token is applied before
     * ParamsBodyToQueryInterceptor rewrites the request. Only TaxWareClient uses this variant.
     */
    private <T extends ApiClient.Api> T getBodyInterceptClient (Class<T> clazz){
        return new ApiClient(new Request.Options())
                .basePath(userCenterUrl)
                .requestInterceptor(new AccessTokenInterceptor(accessClient(), clientId, secret, userCenterUrl, redisUtil))
                .requestInterceptor(new ParamsBodyToQueryInterceptor())
                .buildClient(clazz);
    }

    @Bean
    public SpecialInvoiceClient specialInvoiceClient() {
        // Uses the separate specialInvoiceUrl base and sends requests without a token interceptor.
        return new ApiClient(new Request.Options())
                .basePath(specialInvoiceUrl)
                .buildClient(SpecialInvoiceClient.class);
    }

    @Bean
    public SmsEmailClient smsEmailClient() {
        return getClient(SmsEmailClient.class);
    }

    @Bean
    public TaxWareClient taxWareClient() {
        return getBodyInterceptClient(TaxWareClient.class);
    }

    @Bean
    public MessageMiddleClient messageMiddleClient() {
        return getClient(MessageMiddleClient.class);
    }

    @Bean
    public BlackClient blackClient() {
        return getClient(BlackClient.class);
    }

    @Bean
    public SensitiveClient sensitiveClient() {
        return getClient(SensitiveClient.class);
    }

    @Bean
    public BpmClient bpmClient() {
        return getClient(BpmClient.class);
    }

    @Bean
    public LogisticsClient logisticsClient() {
        return getClient(LogisticsClient.class);
    }

    @Bean
    public MiddleInvoiceClient middleInvoiceClient() {
        return getClient(MiddleInvoiceClient.class);
    }

}
