// Stand-in for the maker's library com.calnelor.xplatsecurity.util (JsonUtils): JSON through Jackson.
package com.calnelor.xplatsecurity.util;

public final class JsonUtils {

    private JsonUtils() {
    }

    public static String writeObjectToJson(Object obj) {
        return com.calnelor.xplatframework.utils.JsonUtils.writeObjectToJson(obj);
    }
}
