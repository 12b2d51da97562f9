// Stand-in for the bss coordination client model com.calnelor.bss.external.client.model.GetCoordinationInfoRequest (查询购销协同关系).
package com.calnelor.bss.external.client.model;

import lombok.Data;

@Data
public class GetCoordinationInfoRequest {
    private String appid;
    private String rid;
    /** 协同类型 CG-采购 */
    private String coordinationType;
    private Long purchaserGroupId;
    private Long purchaserCompanyId;
    private Long sellerGroupId;
    private Long sellerCompanyId;
}
