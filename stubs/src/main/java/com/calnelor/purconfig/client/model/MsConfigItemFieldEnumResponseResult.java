// Stand-in for the purconfig client model com.calnelor.purconfig.client.model.MsConfigItemFieldEnumResponseResult (字段枚举值).
package com.calnelor.purconfig.client.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class MsConfigItemFieldEnumResponseResult implements Serializable {
    private String value;
}
