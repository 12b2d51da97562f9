// Stand-in for the maker's library com.calnelor.phoenix.tools (StrUtil): splits comma separated lists (e.g. 结算单号).
package com.calnelor.phoenix.tools.util;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class StrUtil {

    private StrUtil() {
    }

    /**
     * 按英文或中文逗号拆分,去掉首尾空白及空项;null 返回空列表
     */
    public static List<String> strSplit(String str) {
        if (str == null) {
            return new ArrayList<>();
        }
        return Stream.of(str.split("[,，]")).map(String::trim).filter(s -> !s.isEmpty()).collect(Collectors.toList());
    }
}
