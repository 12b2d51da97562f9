// Stand-in for the purconfig client model com.calnelor.purconfig.client.model.fieldConfig.CustomExportDTO (自定义导出套系字段).
package com.calnelor.purconfig.client.model.fieldConfig;

import lombok.Data;

@Data
public class CustomExportDTO {
    /** 字段 */
    private String fieldKey;
    /** 导出列名 */
    private String fieldName;
}
