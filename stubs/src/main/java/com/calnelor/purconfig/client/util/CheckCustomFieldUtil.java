// Stand-in for the purconfig client util com.calnelor.purconfig.client.util.CheckCustomFieldUtil: 按租户字段配置校验识别自定义字段(bizTag1~3)的值.
package com.calnelor.purconfig.client.util;

import com.calnelor.purconfig.client.model.fieldConfig.FieldConfigCommonDTO;

import java.util.List;

public final class CheckCustomFieldUtil {

    private CheckCustomFieldUtil() {
    }

    /**
     * values 依次为 bizTag1、bizTag2、bizTag3 的值, 不合规时抛出异常(异常信息即提示).
     */
    public static void checkRecogCustomField(List<String> values, List<FieldConfigCommonDTO> configs) {
        if (values == null || configs == null) {
            return;
        }
        for (int i = 0; i < values.size(); i++) {
            String column = "bizTag" + (i + 1);
            String value = values.get(i) == null ? "" : values.get(i).trim();
            for (FieldConfigCommonDTO config : configs) {
                if (!column.equals(config.getColumnCamelName())) {
                    continue;
                }
                String name = config.getFieldName() == null ? column : config.getFieldName();
                if (value.isEmpty()) {
                    if (Integer.valueOf(1).equals(config.getRequiredFlag())) {
                        throw new IllegalArgumentException(name + "不能为空");
                    }
                    continue;
                }
                if (config.getFieldLength() != null && config.getFieldLength() > 0 && value.length() > config.getFieldLength()) {
                    throw new IllegalArgumentException(name + "长度不能超过" + config.getFieldLength());
                }
                if (config.getFieldEnumValues() != null && !config.getFieldEnumValues().isEmpty()
                        && !config.getFieldEnumValues().contains(value)) {
                    throw new IllegalArgumentException(name + "的值[" + value + "]不在可选范围内");
                }
            }
        }
    }
}
