// Stand-in for the notice (消息) service client model com.calnelor.notice.client.model.MsDoBase (操作请求基类).
package com.calnelor.notice.client.model;

import lombok.Data;

@Data
public class MsDoBase {
    private String appid;
    /** 请求流水号 */
    private String rid;
    private DoTypeEnum doType;
    private String operaterid;
    private String operater;

    public enum DoTypeEnum {
        /** 新增 */
        I
    }
}
