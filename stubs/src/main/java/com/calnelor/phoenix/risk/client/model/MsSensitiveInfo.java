// Stand-in for the risk service client model com.calnelor.phoenix.risk.client.model.MsSensitiveInfo (敏感词).
package com.calnelor.phoenix.risk.client.model;

import lombok.Data;

@Data
public class MsSensitiveInfo {
    private String sensitiveWordsContent;
    /** 管控级别 */
    private Integer level;
}
