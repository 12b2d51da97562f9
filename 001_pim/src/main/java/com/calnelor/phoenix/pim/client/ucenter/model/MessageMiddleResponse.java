/*
 * Reply from the message-center send call, with a string code and a message.
 */
package com.calnelor.phoenix.pim.client.ucenter.model;

import lombok.Data;

@Data
public class MessageMiddleResponse {

    private String code;

    private String message;
}
