// Stand-in for the purconfig client model com.calnelor.purconfig.client.model.config.ConfigItemResponse (配置项).
package com.calnelor.purconfig.client.model.config;

import lombok.Data;

@Data
public class ConfigItemResponse {
    private Integer code;
    private String message;
    private ConfigItem result;

    @Data
    public static class ConfigItem {
        /** 配置内容(JSON) */
        private String configContent;
    }
}
