// Stand-in for the purconfig client model com.calnelor.purconfig.client.model.fieldConfig.FieldConfigCommonDTO (租户字段配置).
package com.calnelor.purconfig.client.model.fieldConfig;

import java.util.List;

import lombok.Data;

@Data
public class FieldConfigCommonDTO {
    /** 字段名(驼峰), 如 ext1 / bizTag1 */
    private String columnCamelName;
    /** 字段显示名 */
    private String fieldName;
    /** 扩展字段来源 */
    private Integer fieldOrigin;
    /** 是否必填 1-是 */
    private Integer requiredFlag;
    /** 最大长度 */
    private Integer fieldLength;
    /** 可选值, 为空时不限 */
    private List<String> fieldEnumValues;
}
