/*
 * Holds one message's title, content, user info, file naming, file link, sheet name and a generic
 * row list, with Lombok generating accessors, constructors and a builder.
 */
package com.calnelor.phoenix.pim.bean;

import com.calnelor.phoenix.pim.client.model.UserInfo;
import com.calnelor.phoenix.pim.common.enums.MessageTypeEnum;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class MessageBean<T> {
    private String titleName;
    private String messageContent;
    private UserInfo userInfo;
    private String fileNamePrefix;
    private String fileNameSuffix;
    private MessageTypeEnum messageTypeEnum;
    private String fileName;
    private String fileUrl;
    /**
     * Rows of element type T; through the raw builder any list is accepted without a type check.
     */
    private List<T> dataList;
    private String sheetName;
    private String systemTypeDesc;

    // 原始类型的 builder: 调用方链式设置任意类型的 dataList, 再按 Class<T> 发送
    @SuppressWarnings("rawtypes")
    public static MessageBeanBuilder builder() {
        // Since this method is declared, Lombok still generates the builder class but skips its
        // own generic builder() method.
        return new MessageBeanBuilder();
    }
}
