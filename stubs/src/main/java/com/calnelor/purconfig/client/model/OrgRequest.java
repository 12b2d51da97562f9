// Stand-in for the purconfig client model com.calnelor.purconfig.client.model.OrgRequest (组织查询条件).
package com.calnelor.purconfig.client.model;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

@Data
@NoArgsConstructor
@Accessors(chain = true)
public class OrgRequest {
    private Long tenantId;
    private String taxNum;

    public OrgRequest(Long tenantId) {
        this.tenantId = tenantId;
    }
}
