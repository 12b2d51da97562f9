// Stand-in for the maker's library com.calnelor.xplatframework.utils (JsonUtils): JSON through Jackson, or fastjson for the "FastJson" methods.
package com.calnelor.xplatframework.utils;

import com.alibaba.fastjson.JSON;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.util.List;

public final class JsonUtils {

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .findAndRegisterModules()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);

    private JsonUtils() {
    }

    public static String writeObjectToJson(Object obj) {
        try {
            return MAPPER.writeValueAsString(obj);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException("对象转JSON失败", e);
        }
    }

    public static <T> T writeJsonToObject(String json, Class<T> clazz) {
        try {
            return json == null ? null : MAPPER.readValue(json, clazz);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException("JSON转对象失败", e);
        }
    }

    public static <T> List<T> writeJsonToListObject(String json, Class<T> clazz) {
        try {
            return json == null ? null : MAPPER.readValue(json, MAPPER.getTypeFactory().constructCollectionType(List.class, clazz));
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException("JSON转列表失败", e);
        }
    }

    public static String writeObjectToFastJson(Object obj) {
        return JSON.toJSONString(obj);
    }

    public static <T> T writeFastJsonToObject(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }
}
