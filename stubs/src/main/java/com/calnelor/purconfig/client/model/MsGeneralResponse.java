// Stand-in for the purconfig client model com.calnelor.purconfig.client.model.MsGeneralResponse (功能点配置等通用返回).
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsGeneralResponse {
    private Integer code;
    private String message;
    private Object result;
}
