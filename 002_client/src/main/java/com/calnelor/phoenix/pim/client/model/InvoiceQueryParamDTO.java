package com.calnelor.phoenix.pim.client.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 发票查询参数类
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class InvoiceQueryParamDTO {

    /**
     * 查询参数键
     */
    private String paramKey;

    /**
     * 查询参数值
     */
    private String paramValue;

    /**
     * 查询条件
     */
    private String paramCondition;

    /**
     * 控件类型
     */
    private int componentType;

}
