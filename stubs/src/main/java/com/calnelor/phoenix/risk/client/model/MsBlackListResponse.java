// Stand-in for the risk service client model com.calnelor.phoenix.risk.client.model.MsBlackListResponse (黑名单查询结果).
package com.calnelor.phoenix.risk.client.model;

import lombok.Data;

@Data
public class MsBlackListResponse {
    private Integer code;
    private String message;
    /** 命中的黑名单列表 */
    private Object result;
}
