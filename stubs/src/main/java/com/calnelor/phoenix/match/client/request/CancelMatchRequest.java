// Stand-in for the match service client request com.calnelor.phoenix.match.client.request.CancelMatchRequest (取消匹配).
package com.calnelor.phoenix.match.client.request;

import java.util.List;

import lombok.Data;

@Data
public class CancelMatchRequest {
    /** 发票ID */
    private List<Long> ids;
    private Integer operateType;
    private Long sysOrgId;
    private Long sysUserId;
    private String sysUserName;
    private Long userGroupId;
}
