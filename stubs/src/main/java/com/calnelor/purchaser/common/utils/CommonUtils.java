// Stand-in for the maker's library com.calnelor.purchaser.common.utils (CommonUtils): emptiness/id checks and bean copying.
package com.calnelor.purchaser.common.utils;

import org.springframework.beans.BeanUtils;
import org.springframework.util.ObjectUtils;

public final class CommonUtils {

    private CommonUtils() {
    }

    /**
     * null、空字符串、空集合、空Map、空数组均视为空
     */
    public static boolean isEmpty(Object obj) {
        return ObjectUtils.isEmpty(obj);
    }

    /**
     * 是否为有效的ID(非空且大于0)
     */
    public static boolean isEdit(Long id) {
        return id != null && id > 0;
    }

    public static void copyProperties(Object source, Object target) {
        BeanUtils.copyProperties(source, target);
    }
}
