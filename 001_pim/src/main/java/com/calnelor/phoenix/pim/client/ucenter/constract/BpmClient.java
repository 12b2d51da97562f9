/*
 * Feign contract for starting a workflow process: the tenant id fills the path segment, the JSON
 * body is posted as given, and the JSON reply comes back as a fastjson object.
 */
package com.calnelor.phoenix.pim.client.ucenter.constract;

import com.alibaba.fastjson.JSONObject;
import com.calnelor.phoenix.pim.common.feign.ApiClient;

import feign.Headers;
import feign.Param;
import feign.RequestLine;

import org.springframework.web.bind.annotation.RequestBody;

public interface BpmClient extends ApiClient.Api {

  /**
   * 发起流程(风控审核)：businessKey 为业务主键，variables 为流程变量
   */
  @RequestLine("POST /api/{tenantId}/bpm/v1/process/start")
  @Headers({"Content-type: application/json","Accept: application/json"})
  JSONObject startProcess(@Param("tenantId") String tenantId, @RequestBody JSONObject request);

}
