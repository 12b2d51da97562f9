// Stand-in for the match service client model com.calnelor.phoenix.match.client.model.MsUpdateSalesbillChargeUpStatusRequest (更新业务单记账状态).
package com.calnelor.phoenix.match.client.model;

import lombok.Data;

@Data
public class MsUpdateSalesbillChargeUpStatusRequest {
    private String salesBillNo;
    private Integer chargeUpStatus;
    private Long groupId;
    private String chargeUpNo;
}
