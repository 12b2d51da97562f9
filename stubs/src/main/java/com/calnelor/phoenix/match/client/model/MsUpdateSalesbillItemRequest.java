// Stand-in for the match service client model com.calnelor.phoenix.match.client.model.MsUpdateSalesbillItemRequest (更新业务单付款信息).
package com.calnelor.phoenix.match.client.model;

import lombok.Data;

@Data
public class MsUpdateSalesbillItemRequest {
    private String salesbillNo;
    private Long purchaserGroupId;
    private Integer paymentStatus;
    private String paymentDate;
}
