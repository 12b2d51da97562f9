// Stand-in for the maker's library com.calnelor.phoenix.tools (IdUtil): random identifiers.
package com.calnelor.phoenix.tools.util;

import java.util.UUID;

public final class IdUtil {

    private IdUtil() {
    }

    /**
     * 随机UUID(version 4),32位不带横线
     */
    public static String uuid4() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
