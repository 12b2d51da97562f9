// Stand-in for the purconfig client model com.calnelor.purconfig.client.model.CoordinationRequest (购销协同关系查询).
package com.calnelor.purconfig.client.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class CoordinationRequest {
    private Long sellerCompanyId;
    private Long sellerGroupId;
    private Long purchaserCompanyId;
    private Long purchaserGroupId;
}
