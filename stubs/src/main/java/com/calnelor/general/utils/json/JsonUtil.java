// Stand-in for the maker's library com.calnelor.general.utils.json (JsonUtil): JSON through fastjson.
package com.calnelor.general.utils.json;

import com.alibaba.fastjson.JSON;

public final class JsonUtil {

    private JsonUtil() {
    }

    public static String toJsonString(Object obj) {
        return JSON.toJSONString(obj);
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }
}
