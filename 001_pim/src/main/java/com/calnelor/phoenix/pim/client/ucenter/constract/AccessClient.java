/*
 * Plain Feign contract, using RequestLine rather than Spring MVC annotations and built through
 * ApiClient, that fetches a middle-platform access token; OpenapiTools caches the result in Redis.
 */
package com.calnelor.phoenix.pim.client.ucenter.constract;

import com.alibaba.fastjson.JSONObject;
import com.calnelor.phoenix.pim.common.feign.ApiClient;

import feign.Body;
import feign.Headers;
import feign.Param;
import feign.RequestLine;

/**
 * The JSON body comes from a template. %7B and %7D are encoded braces, so Feign does not read them
 * as expressions, while {clientId} and {secret} are filled from the parameters.
 */
public interface AccessClient extends ApiClient.Api {

  /**
   * 获取中台访问token：data 为token，expiresIn 为有效秒数
   */
  @RequestLine("POST /api/auth-center/account/v1/app/token")
  @Headers({"Content-type: application/json","Accept: application/json"})
  @Body("%7B\"clientId\": \"{clientId}\", \"secret\": \"{secret}\"%7D")
  JSONObject getToken(@Param("clientId") String clientId, @Param("secret") String secret);

}
