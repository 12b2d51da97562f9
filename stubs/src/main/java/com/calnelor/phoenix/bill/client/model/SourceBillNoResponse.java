// Stand-in for the bill (单据) service client model com.calnelor.phoenix.bill.client.model.SourceBillNoResponse (原单号列表, code 1 为成功).
package com.calnelor.phoenix.bill.client.model;

import java.util.List;

import lombok.Data;

@Data
public class SourceBillNoResponse {
    private Integer code;
    private String message;
    private List<String> result;
}
