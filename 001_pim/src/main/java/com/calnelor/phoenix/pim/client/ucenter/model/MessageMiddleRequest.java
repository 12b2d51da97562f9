/*
 * JSON body for MessageMiddleClient.sendMessages: title, content, receiving user ids, and
 * free-form string extension parameters.
 */
package com.calnelor.phoenix.pim.client.ucenter.model;

import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * 新消息中心发送消息入参
 */
@Data
public class MessageMiddleRequest {

    private String title;

    private String content;

    private List<Long> receiverIds;

    private Map<String, String> extendParam;
}
