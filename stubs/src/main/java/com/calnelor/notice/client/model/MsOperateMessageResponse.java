// Stand-in for the notice (消息) service client model com.calnelor.notice.client.model.MsOperateMessageResponse (发送消息结果).
package com.calnelor.notice.client.model;

import lombok.Data;

@Data
public class MsOperateMessageResponse {
    private Integer code;
    private String message;
}
