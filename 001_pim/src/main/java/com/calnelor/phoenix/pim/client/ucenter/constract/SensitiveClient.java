/*
 * Feign contract for the risk service's tenant-scoped sensitive-word lookups. One call searches a
 * single keyword request and returns a record list; the other checks many keywords at once and
 * returns hits grouped by each keyword's id.
 */
package com.calnelor.phoenix.pim.client.ucenter.constract;

import com.calnelor.phoenix.pim.client.ucenter.model.GetBatchSenseWordRequest;
import com.calnelor.phoenix.pim.client.ucenter.model.GetBatchSenseWordResponse;
import com.calnelor.phoenix.pim.common.feign.ApiClient;
import com.calnelor.phoenix.risk.client.model.MsGetSensitiveByKeyWordRequest;
import com.calnelor.phoenix.risk.client.model.MsRecordsListSearchResponse;
import com.calnelor.phoenix.risk.client.model.MsSensitiveInfo;

import feign.Headers;
import feign.Param;
import feign.RequestLine;

import java.util.List;

import org.springframework.web.bind.annotation.RequestBody;

public interface SensitiveClient extends ApiClient.Api {

  /**
   * Searches sensitive words for one keyword request.
   */
  @RequestLine("POST /api/{tenantId}/risk/v1/sensitive-words/by-keyword")
  @Headers({"Content-type: application/json","Accept: application/json"})
  MsRecordsListSearchResponse<List<MsSensitiveInfo>> getSenWordListByKeyWord(@Param("tenantId") String tenantId, @RequestBody MsGetSensitiveByKeyWordRequest request);

  /**
   * Batch form. Every KeywordsBean in the request carries an id, and the response map uses that id
   * as its key, so callers match hits back to their keywords by id.
   */
  @RequestLine("POST /api/{tenantId}/risk/v1/sensitive-words/batch")
  @Headers({"Content-type: application/json","Accept: application/json"})
  GetBatchSenseWordResponse batchGetSenWordList(@Param("tenantId") String tenantId, @RequestBody GetBatchSenseWordRequest request);

}
