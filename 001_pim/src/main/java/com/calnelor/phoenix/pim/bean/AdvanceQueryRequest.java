/*
 * Request model for an advanced invoice-pool query. The or list carries the conditions, and each
 * Param holds a field name, a value and an operation type. includes lists the fields the response
 * should fill. Lombok supplies accessors, a builder and both constructors, so callers can build it
 * fluently and serializers can still create it empty.
 */
package com.calnelor.phoenix.pim.bean;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 中台发票池高级查询请求
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class AdvanceQueryRequest {

    /**
     * 或条件
     */
    private List<Param> or;

    /**
     * 返回字段
     */
    private List<String> includes;

    /**
     * One condition in the or list. fieldValue is a String, so callers turn numbers or dates into
     * text before building it.
     */
    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Param {
        private String fieldName;
        private String fieldValue;
        /**
         * 操作类型（EQUAL等）
         */
        private String operationType;
    }
}
