// Stand-in for the match service client model com.calnelor.phoenix.match.client.model.match.MatchRelationVO (发票与业务单匹配关系).
package com.calnelor.phoenix.match.client.model.match;

import lombok.Data;

@Data
public class MatchRelationVO {
    private Long salesbillId;
    private String salesbillNo;
}
