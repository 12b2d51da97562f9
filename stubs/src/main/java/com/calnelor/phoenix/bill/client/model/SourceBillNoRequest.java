// Stand-in for the bill (单据) service client model com.calnelor.phoenix.bill.client.model.SourceBillNoRequest (查询原单号).
package com.calnelor.phoenix.bill.client.model;

import lombok.Data;

@Data
public class SourceBillNoRequest {
    private String billNo;
    private String salesbillId;
}
