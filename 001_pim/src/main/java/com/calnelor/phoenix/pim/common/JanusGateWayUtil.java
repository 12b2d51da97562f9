/*
 * Sends invoice requests to an integration gateway over HTTP and reports the outcome to callers.
 * Every request is a JSON POST to the one gateway URL from JanusProperties. The target operation
 * is picked by an "action" header, read by key from the properties' action map, and the invoice
 * number goes in a "serialNo" header. getHttpHeaders builds the base headers that each sender then
 * extends. The image-back call reports failure through the returned MSResponse code, while both
 * electronic-image overloads either return true or throw, and the throw is what their retry
 * annotation reacts to.
 */
package com.calnelor.phoenix.pim.common;

import cn.hutool.json.JSONUtil;

import com.calnelor.phoenix.pim.bean.ImageBackDTO;
import com.calnelor.phoenix.pim.bean.MsPimInvoiceSyncSellerInfoRequest;
import com.calnelor.phoenix.pim.bean.SendElectronicImageBean;
import com.calnelor.phoenix.pim.client.model.MSResponse;
import com.calnelor.phoenix.pim.client.model.UserInfo;
import com.calnelor.phoenix.pim.config.JanusProperties;
import com.calnelor.phoenix.tools.util.NullableUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.retry.annotation.Backoff;
import org.springframework.retry.annotation.Retryable;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

/**
 * @description: 集成平台工具类
 */
@Component
public class JanusGateWayUtil {
    private static final Logger log = LoggerFactory.getLogger(JanusGateWayUtil.class);
    /**
     * Injected by Spring; every call shares this client and the gateway settings below.
     */
    @Autowired
    private RestTemplate restTemplate;
    @Autowired
    private JanusProperties janusProperties;

    /**
     * 通过集成平台发送发票影像回传请求
     */
    public MSResponse sendInvoiceImageBackRequest(ImageBackDTO imageBackDTO, UserInfo userInfo) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("invoiceNo", imageBackDTO.getInvoiceNo());
        paramMap.put("invoiceCode", imageBackDTO.getInvoiceCode());
        // The DTO's operate type is sent under the key "status", which is the name the gateway
        // body uses.
        paramMap.put("status", imageBackDTO.getOperateType());
        // The four tenant and user entries go through NullableUtil.toStringValue with a per-field
        // second argument; the other entries are copied from the DTO unchanged.
        paramMap.put("tenantId", NullableUtil.toStringValue(userInfo.getGroupId(), ""));
        paramMap.put("tenantCode", NullableUtil.toStringValue(userInfo.getGroupCode(), "global"));
        paramMap.put("userId", NullableUtil.toStringValue(userInfo.getSysUserId(), ""));
        paramMap.put("userName", NullableUtil.toStringValue(userInfo.getSysUserName(), "系统"));
        paramMap.put("commitStatus", imageBackDTO.getCommitStatus());
        HttpHeaders httpHeaders = getHttpHeaders();
        // The action key "imageBackAction" selects which operation the gateway routes this body
        // to.
        httpHeaders.add("action", janusProperties.getTargetInterfaceAction().get("imageBackAction"));
        httpHeaders.add("serialNo", imageBackDTO.getInvoiceNo());
        HttpEntity<Map<String, String>> request = new HttpEntity<>(paramMap, httpHeaders);
        // Pre-set to OK so that, if postForObject throws, this same object is still held and the
        // catch can mark it Fail; on success it is replaced by the gateway's reply.
        MSResponse response = new MSResponse();
        response.setCode(MSResponse.OK);
        try {
            log.info("sendRequest入参:{}", request.getBody());
            // The JSON content type from getHttpHeaders makes RestTemplate write the map as a JSON
            // object.
            response = restTemplate.postForObject(janusProperties.getJanusGateWayUrl(), request, MSResponse.class);
            log.info("sendRequest反馈:{}", JSONUtil.toJsonStr(response));
        } catch (Exception e) {
            response.setCode(MSResponse.Fail);
            response.setMessage("发送异常");
            log.error("sendInvoiceImageBackRequest发送异常", e);
        }
        return response;
    }


    /**
     * @description: 调用集成平台发送协同来源发票电子影像
     */
    @Retryable(value = Exception.class, backoff = @Backoff(delay = 500, maxDelay = 1))
    public Boolean sendElectronicImage(SendElectronicImageBean sendElectronicImageBean) {
        try {
            HttpHeaders httpHeaders = getHttpHeaders();
            httpHeaders.add("action", janusProperties.getTargetInterfaceAction().get("sendElectronicImageAction"));
            // If getInvoiceMain() returns null, this line throws inside the try and ends in the
            // same wrapped exception as a gateway failure.
            httpHeaders.add("serialNo", sendElectronicImageBean.getInvoiceMain().getInvoiceNo());
            HttpEntity<SendElectronicImageBean> request = new HttpEntity<>(sendElectronicImageBean, httpHeaders);
            log.info("sendElectronicImage入参:{}", JSONUtil.toJsonStr(request.getBody()));
            MSResponse msResponse = restTemplate.postForObject(janusProperties.getJanusGateWayUrl(), request, MSResponse.class);
            log.info("sendElectronicImage反馈:{}", JSONUtil.toJsonStr(msResponse));
            // A non-OK code is turned into an exception so that it takes the same path as a
            // transport error.
            if (!Objects.equals(MSResponse.OK, msResponse.getCode())) {
                throw new RuntimeException("集成平台返回失败");
            }
        } catch (Exception e) {
            log.error("sendElectronicImage异常", e);
            // Every failure is logged here and rethrown as one RuntimeException with a fixed
            // message, without the original as its cause; this throw triggers @Retryable.
            throw new RuntimeException("调用集成平台将协同来源发票推送电子影像异常");
        }
        return true;
    }

    /**
     * @description: 调用集成平台发送协同来源发票电子影像
     */
    @Retryable(value = Exception.class, backoff = @Backoff(delay = 500, maxDelay = 1))
    public Boolean sendElectronicImage(MsPimInvoiceSyncSellerInfoRequest msPimInvoiceSyncSellerInfoRequest) {
        try {
            HttpHeaders httpHeaders = getHttpHeaders();
            httpHeaders.add("action", janusProperties.getTargetInterfaceAction().get("sendElectronicImageAction"));
            httpHeaders.add("serialNo", msPimInvoiceSyncSellerInfoRequest.getInvoiceMain().getInvoiceNo());
            HttpEntity<MsPimInvoiceSyncSellerInfoRequest> request = new HttpEntity<>(msPimInvoiceSyncSellerInfoRequest, httpHeaders);
            log.info("sendElectronicImage入参:{}", JSONUtil.toJsonStr(request.getBody()));
            MSResponse msResponse = restTemplate.postForObject(janusProperties.getJanusGateWayUrl(), request, MSResponse.class);
            log.info("sendElectronicImage反馈:{}", JSONUtil.toJsonStr(msResponse));
            if (!Objects.equals(MSResponse.OK, msResponse.getCode())) {
                throw new RuntimeException("集成平台返回失败");
            }
        } catch (Exception e) {
            log.error("sendElectronicImage异常", e);
            throw new RuntimeException("调用集成平台将协同来源发票推送电子影像异常");
        }
        return true;

    }


    /**
     * @description: 设置集成请求头
     */
    public HttpHeaders getHttpHeaders() {
        HttpHeaders headers = new HttpHeaders();
        // States the UTF-8 charset explicitly so that non-ASCII text in the body keeps its
        // encoding.
        headers.setContentType(MediaType.parseMediaType("application/json; charset=UTF-8"));
        headers.add("authentication", janusProperties.getJanusGateWayAuthentication());
        headers.add("rpcType", janusProperties.getJanusGateWayRpcType());
        headers.add("Accept-Encoding", "default");
        // set replaces any Accept value already present instead of adding a second one.
        headers.set("Accept", "*/*");
        return headers;
    }
}
