/*
 * Keeps a per-thread Long sync flag in a TransmittableThreadLocal, which can carry the value into
 * pooled tasks. Callers pair put with clearContext so reused threads do not keep a stale flag.
 */
package com.calnelor.phoenix.pim.common.util;

import com.alibaba.ttl.TransmittableThreadLocal;

/**
 * 同步标志存入上下文
 * */
public class PimSyncContextHolder {

    private static ThreadLocal<Long> context = new TransmittableThreadLocal<>();

    static boolean available() {
        return context.get() != null;
    }

    public static void put(Long value) {
        context.set(value);
    }

    public static Long get() {
        return context.get();
    }

    public static void clearContext() {
        context.remove();
    }
}
