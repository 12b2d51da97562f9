/*
 * Process-wide string-keyed cache shared by all callers, capped at 10000 entries, each expiring
 * ten minutes after its last write; get returns null on a miss or after expiry.
 */
package com.calnelor.phoenix.pim.common.util;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.concurrent.TimeUnit;

/**
 * 本地缓存(写入后10分钟过期)
 */
public class PimCacheUtil {

    private static final Cache<String, Object> CACHE = CacheBuilder.newBuilder()
            .maximumSize(10000)
            .expireAfterWrite(10, TimeUnit.MINUTES)
            .build();

    public static Object get(String key) {
        return CACHE.getIfPresent(key);
    }

    /**
     * 值为null时移除该缓存
     */
    public static void put(String key, Object value) {
        // Guava caches reject null values, so a null value removes the key.
        if (value == null) {
            CACHE.invalidate(key);
        } else {
            CACHE.put(key, value);
        }
    }
}
