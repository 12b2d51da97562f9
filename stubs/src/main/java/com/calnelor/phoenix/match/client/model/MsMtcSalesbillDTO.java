// Stand-in for the match service client model com.calnelor.phoenix.match.client.model.MsMtcSalesbillDTO (业务单).
package com.calnelor.phoenix.match.client.model;

import lombok.Data;

@Data
public class MsMtcSalesbillDTO {
    private String salesbillNo;
    /** 匹配状态 */
    private String matchStatus;
}
