// Stand-in for the purconfig client model com.calnelor.purconfig.client.model.MsOptionsRequest (租户功能点配置查询).
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsOptionsRequest {
    private String functionCode;
    private Long tenantId;
}
