/*
 * Feign client for the older message centre at pim.client.notice.url, used to operate on messages.
 */
package com.calnelor.phoenix.pim.client;

import com.calnelor.notice.client.model.MsOperateMessageRequest;
import com.calnelor.notice.client.model.MsOperateMessageResponse;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 消息中心（旧）
 */
@FeignClient(name = "notice-message", url = "${pim.client.notice.url}")
public interface NoticeMessageClient {

    /**
     * Sends the operate request as the POST body and returns the decoded MsOperateMessageResponse.
     */
    @PostMapping("/notice/v1/message/operate")
    MsOperateMessageResponse operateMessage(@RequestBody MsOperateMessageRequest request);
}
