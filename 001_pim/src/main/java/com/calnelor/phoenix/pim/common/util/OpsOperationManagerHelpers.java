/*
 * Shared definitions for batch operations: one enum for how a filter field is queried, each
 * constant carrying the lowercase string that value() returns.
 */
package com.calnelor.phoenix.pim.common.util;

/**
 * 批量Ops操作辅助定义
 */
public class OpsOperationManagerHelpers {

    /**
     * 过滤字段的查询方式
     */
    public enum FieldQueryType {
        /** 多选：字段值在所给值列表中 */
        Checkbox("checkbox");

        private final String value;

        FieldQueryType(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }
}
