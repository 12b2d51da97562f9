package com.calnelor.phoenix.pim.client.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 发票同步拷贝字段
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PimFieldBean {
    /**
     * 字段名
     */
    private String fieldName;

    /**
     * 读方法名
     */
    private String getterName;

    /**
     * 写方法名
     */
    private String setterName;

    /**
     * 源属性类型
     */
    private Class<?> sourceType;

    /**
     * 目标属性类型
     */
    private Class<?> targetType;
}
