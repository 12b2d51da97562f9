// Stand-in for the risk service client model com.calnelor.phoenix.risk.client.model.MsGetSensitiveByKeyWordRequest (敏感词查询).
package com.calnelor.phoenix.risk.client.model;

import java.util.List;

import lombok.Data;

@Data
public class MsGetSensitiveByKeyWordRequest {
    private Long tenantId;
    private List<Long> sysOrgIds;
    private Integer sensitiveType;
    private String keyword;
}
