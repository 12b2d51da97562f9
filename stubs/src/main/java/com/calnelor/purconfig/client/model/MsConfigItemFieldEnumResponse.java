// Stand-in for the purconfig client model com.calnelor.purconfig.client.model.MsConfigItemFieldEnumResponse (字段枚举配置).
package com.calnelor.purconfig.client.model;

import java.util.List;

import lombok.Data;

@Data
public class MsConfigItemFieldEnumResponse {
    private Integer code;
    private String message;
    private List<MsConfigItemFieldEnumResponseResult> result;
}
