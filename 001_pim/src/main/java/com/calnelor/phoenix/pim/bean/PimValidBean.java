/*
 * Collects field rules and runs them as one unit. PimValidField.check is package-private, and this
 * class calls it for each field.
 */
package com.calnelor.phoenix.pim.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 参数校验：收集待校验字段，valid() 全部通过返回 "OK"，否则返回第一个不通过字段的错误信息
 */
public class PimValidBean {
    private final List<PimValidField> fields = new ArrayList<>();

    public void addField(PimValidField field) {
        fields.add(field);
    }

    /**
     * Stops at the first non-null message, so later fields are not checked; with no fields added,
     * the result is "OK". For example, a blank required name followed by an overlong code returns
     * only the name's message.
     */
    public String valid() {
        for (PimValidField field : fields) {
            String message = field.check();
            if (message != null) {
                return message;
            }
        }
        return "OK";
    }
}
