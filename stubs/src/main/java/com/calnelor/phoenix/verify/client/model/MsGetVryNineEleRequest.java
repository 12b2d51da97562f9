// Stand-in for the verify (查验) service client model com.calnelor.phoenix.verify.client.model.MsGetVryNineEleRequest (查验九要素查询).
package com.calnelor.phoenix.verify.client.model;

import lombok.Data;

@Data
public class MsGetVryNineEleRequest {
    private String invoiceCode;
    private String invoiceNo;
}
