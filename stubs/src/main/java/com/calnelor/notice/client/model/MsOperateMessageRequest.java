// Stand-in for the notice (消息) service client model com.calnelor.notice.client.model.MsOperateMessageRequest (发送站内消息).
package com.calnelor.notice.client.model;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class MsOperateMessageRequest extends MsDoBase {
    private Long groupId;
    private Long userId;
    /** 消息类型 1-下载通知 */
    private Integer messageType;
    private String messageTitle;
    private String messageContent;
    private String messageUrl;
}
