// Stand-in for the match service client model com.calnelor.phoenix.match.client.model.MsResponse (通用返回).
package com.calnelor.phoenix.match.client.model;

import lombok.Data;

@Data
public class MsResponse {
    private Integer code;
    private String message;
    private Object result;
}
